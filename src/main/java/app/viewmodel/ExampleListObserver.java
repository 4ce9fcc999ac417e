/*
 * Delivers the example list response to a ChatWorkViewModel: rc "0" posts the model list to
 * resultData, and other codes post an ErrorBean built from rc and rd to errorLiveData.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import java.util.List;

import app.api.ApiObserver;

/** 智能创作示例列表。 */
public final class ExampleListObserver extends ApiObserver {

    public final ChatWorkViewModel viewModel;

    public ExampleListObserver(@NonNull ChatWorkViewModel viewModel, @NonNull ChatWorkViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            List model = (List) response.getModel();
            // A null list is skipped, but an empty list is still posted, unlike
            // SpeakerTagObserver, which drops empty lists.
            if (model != null) {
                viewModel.resultData.postValue(model);
            }
        } else {
            viewModel.errorLiveData.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
