/*
 * Reacts to a response only when it fails: an rc other than "0", null included, posts an ErrorBean
 * of rc and rd to SwitchViewModel.errorResult, and success posts nothing.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 状态失败。 */
public final class SwitchStatusErrorCallback extends ApiObserver {

    public final app.viewmodel.SwitchViewModel viewModel;

    /**
     * The parent goes to ApiObserver, and viewModel receives the error.
     */
    public SwitchStatusErrorCallback(@NonNull app.viewmodel.SwitchViewModel viewModel, @NonNull app.viewmodel.SwitchViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if (!"0".equals(rc)) {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
