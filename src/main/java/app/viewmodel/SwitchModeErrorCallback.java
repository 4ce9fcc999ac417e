/*
 * Forwards only failed responses to SwitchViewModel: rc "0" is ignored, while any other rc, null
 * included, posts an ErrorBean of rc and rd to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 模式失败。 */
public final class SwitchModeErrorCallback extends ApiObserver {

    public final app.viewmodel.SwitchViewModel viewModel;

    /**
     * The parent goes to ApiObserver, and viewModel receives the error.
     */
    public SwitchModeErrorCallback(@NonNull app.viewmodel.SwitchViewModel viewModel, @NonNull app.viewmodel.SwitchViewModel parent) {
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
