/*
 * Delivers a Boolean setting from a BaseResponse to SwitchViewModel.downloadEnabled, or an
 * ErrorBean of rc and rd to errorResult when rc is not "0".
 */
package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

public final class BoolResultCallback extends ApiObserver {
    public final SwitchViewModel viewModel;

    public BoolResultCallback(SwitchViewModel viewModel, SwitchViewModel baseViewModel) {
        super(baseViewModel);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            // A null model on success is posted as null, so observers must not unbox the value
            // unchecked.
            this.viewModel.downloadEnabled.postValue((Boolean) baseResponse.getModel());
        } else {
            this.viewModel.errorResult.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
