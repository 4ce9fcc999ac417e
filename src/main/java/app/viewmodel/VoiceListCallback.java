/*
 * Posts the list model of a response to WriteViewModel.answers on rc "0"; any other rc posts an
 * ErrorBean built from rc and rd to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

import app.api.ApiObserver;

/** 语音列表回调。 */
public final class VoiceListCallback extends ApiObserver {

    public final WriteViewModel viewModel;

    public VoiceListCallback(@NonNull WriteViewModel viewModel, @NonNull WriteViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            List model = (List) response.getModel();
            // The list goes out without a null or size check.
            viewModel.answers.postValue(model);
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
