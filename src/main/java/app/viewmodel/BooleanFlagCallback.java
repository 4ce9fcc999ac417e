/*
 * Marks the WriteViewModel as logged in when a response carries rc "0"; any other rc posts an
 * ErrorBean made from rc and rd to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 标志回调。 */
public final class BooleanFlagCallback extends ApiObserver {

    public final WriteViewModel viewModel;

    public BooleanFlagCallback(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // Only true is posted here, and the model of the response is not read.
            viewModel.loggedIn.postValue(true);
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
