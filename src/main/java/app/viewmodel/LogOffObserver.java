/*
 * Reports the account log-off outcome to a WriteViewModel: rc "0" posts the whole response to
 * responseData, and otherwise rc and rd go to errorResult as an ErrorBean.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 注销账号结果；成功时整条响应交给 responseData。 */
public final class LogOffObserver extends ApiObserver {

    public final WriteViewModel viewModel;

    public LogOffObserver(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // The full BaseResponse is posted, not its model, so observers read rc, rd or the
            // model themselves.
            viewModel.responseData.postValue(response);
        } else {
            viewModel.errorResult.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
