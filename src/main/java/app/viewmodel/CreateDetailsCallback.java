/*
 * Feeds a creation-details response into ChatWorkViewModel: rc "0" posts the CreateDetailsResponse
 * model to createDetailsResult, and any other rc posts an ErrorBean of rc and rd to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CreateDetailsResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 创建详情处理回调。 */
public final class CreateDetailsCallback extends ApiObserver {

    public final app.viewmodel.ChatWorkViewModel viewModel;

    /**
     * The parent is handed to ApiObserver; viewModel is the instance whose LiveData fields receive
     * the outcome.
     */
    public CreateDetailsCallback(@NonNull app.viewmodel.ChatWorkViewModel viewModel, @NonNull app.viewmodel.ChatWorkViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            CreateDetailsResponse model = (CreateDetailsResponse) response.getModel();
            // A success without a model leaves createDetailsResult untouched.
            if (model != null) {
                viewModel.createDetailsResult.postValue(model);
            }
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
