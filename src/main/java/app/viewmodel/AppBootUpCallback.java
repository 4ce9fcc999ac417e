/*
 * Turns a boot-up response into WriteViewModel state: rc "0" posts the decoded AppBootUpResponse
 * to bootUpResult, and any other rc posts an ErrorBean built from rc and rd to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.AppBootUpResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 启动回调。 */
public final class AppBootUpCallback extends ApiObserver {

    public final WriteViewModel viewModel;

    public AppBootUpCallback(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        // The literal goes first, so a null rc takes the error branch instead of throwing.
        if ("0".equals(rc)) {
            AppBootUpResponse bootUpResponse = (AppBootUpResponse) response.getModel();
            // A successful response with no model posts nothing.
            if (bootUpResponse != null) {
                viewModel.bootUpResult.postValue(bootUpResponse);
            }
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
