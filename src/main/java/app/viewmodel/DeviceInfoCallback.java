/*
 * Copies device information from a response into WriteViewModel.deviceInfo when rc is "0", and
 * otherwise reports rc and rd as an ErrorBean on errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.DeviceInfoResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;
import app.base.BaseViewModel;

/** 机器信息回调。 */
public final class DeviceInfoCallback extends ApiObserver {

    public final WriteViewModel viewModel;

    /**
     * The parent may be any BaseViewModel and only reaches ApiObserver; results go to viewModel.
     */
    public DeviceInfoCallback(@NonNull WriteViewModel viewModel, @NonNull BaseViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // A non-null model of another type makes this cast throw ClassCastException; a null
            // model is skipped below.
            DeviceInfoResponse deviceInfoResponse = (DeviceInfoResponse) response.getModel();
            if (deviceInfoResponse != null) {
                viewModel.deviceInfo.postValue(deviceInfoResponse);
            }
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
