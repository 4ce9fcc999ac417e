/*
 * Posts the list carried by a response to ChatWorkViewModel.wordListResult when rc is "0", and an
 * ErrorBean of rc and rd to errorResult for any other rc.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

import app.api.ApiObserver;

/**
 * 列表结果回调。
 */
public final class SpeakerListCallback extends ApiObserver {

    public final ChatWorkViewModel viewModel;

    public SpeakerListCallback(@NonNull ChatWorkViewModel viewModel, @NonNull ChatWorkViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            List answerResponse = (List) response.getModel();
            // Unlike the list callbacks that filter, this one posts a null or empty list as it is.
            viewModel.wordListResult.postValue(answerResponse);
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
