/*
 * Delivers the paged works response to a ChatWorkViewModel: rc "0" posts the CreateWorksResponse
 * model to createWorksResult, and other codes post an ErrorBean of rc and rd to errorLiveData.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateWorksResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 作品分页结果。 */
public final class SplashDelayTask extends ApiObserver {

    public final ChatWorkViewModel viewModel;

    public SplashDelayTask(@NonNull ChatWorkViewModel viewModel, @NonNull ChatWorkViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            CreateWorksResponse model = (CreateWorksResponse) response.getModel();
            // A successful response without a model posts nothing, so neither LiveData changes and
            // no observer hears of that request.
            if (model != null) {
                viewModel.createWorksResult.postValue(model);
            }
        } else {
            viewModel.errorLiveData.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
