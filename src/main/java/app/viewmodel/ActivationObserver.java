/*
 * Handles the channel activation report response for a SwitchViewModel: it posts to errorResult
 * only when rc is not "0", and on success it changes no LiveData.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 渠道激活上报结果；只上报失败。 */
public final class ActivationObserver extends ApiObserver {

    public final SwitchViewModel viewModel;

    public ActivationObserver(@NonNull SwitchViewModel viewModel, @NonNull SwitchViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        // A null rc also fails the "0" comparison and is posted as an error together with rd.
        String rc = response.getRc();
        // Success changes no LiveData; any other rc is reported with rd.
        if (!"0".equals(rc)) {
            viewModel.errorResult.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
