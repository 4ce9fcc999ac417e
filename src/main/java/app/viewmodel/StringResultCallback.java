/*
 * Sets WriteViewModel.title from a string model when rc is "0"; any other rc posts an ErrorBean
 * with rc and rd to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 标题结果回调。 */
public final class StringResultCallback extends ApiObserver {

    public final WriteViewModel viewModel;

    public StringResultCallback(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // There is no null check: a success without a model posts null to title, and a
            // non-string model throws ClassCastException.
            String title = (String) response.getModel();
            viewModel.title.postValue(title);
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
