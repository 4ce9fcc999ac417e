/*
 * Posts the user's UserRichResponse to viewModel.userRich when the result code is "0", and
 * otherwise posts the code with its message to errorResult; postValue lets this run on any thread.
 */
package viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.UserRichResponse;
import app.api.ApiObserver;
import app.viewmodel.WriteViewModel;

/** 收集用户结果：用户的权益信息。 */
public final class CollectUserObserver extends ApiObserver {

    public final WriteViewModel viewModel;

    public CollectUserObserver(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // The cast throws if another model type comes back for this call; a null model leaves
            // userRich unchanged.
            UserRichResponse model = (UserRichResponse) response.getModel();
            if (model != null) {
                viewModel.userRich.postValue(model);
            }
        } else {
            viewModel.errorResult.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
