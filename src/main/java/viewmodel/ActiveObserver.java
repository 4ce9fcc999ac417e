/*
 * Turns the active-report envelope into updates on viewModel. A "0" result code posts the
 * LoginResponse model to loginResult; any other code posts its code and message to errorResult.
 */
package viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import app.api.ApiObserver;
import app.viewmodel.WriteViewModel;

/** 活跃上报结果：服务器返回的登录信息。 */
public final class ActiveObserver extends ApiObserver {

    public final WriteViewModel viewModel;

    /**
     * parent goes to ApiObserver; viewModel is the one whose LiveData receive the outcome.
     */
    public ActiveObserver(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        // "0".equals(rc) sends a null code to the error branch instead of throwing.
        if ("0".equals(rc)) {
            LoginResponse model = (LoginResponse) response.getModel();
            // A success with a null model posts nothing, so observers keep their last login value.
            if (model != null) {
                viewModel.loginResult.postValue(model);
            }
        } else {
            viewModel.errorResult.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
