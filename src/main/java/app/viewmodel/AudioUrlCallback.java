/*
 * Delivers a converted audio link to WorksViewModel: on rc "0" the model is cast to String and
 * posted to audioUrl, otherwise rc and rd become an ErrorBean on errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;
import app.base.BaseViewModel;

/** 音频链接回调。 */
public final class AudioUrlCallback extends ApiObserver {

    public final WorksViewModel viewModel;

    public AudioUrlCallback(@NonNull WorksViewModel viewModel, @NonNull BaseViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // There is no null check here, so a success without a model posts null to audioUrl.
            viewModel.audioUrl.postValue((String) response.getModel());
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
