/*
 * Delivers speaker tags from a response to WorksViewModel.speakerTags, which observers of tagList
 * also see because both fields hold the same LiveData; failures become an ErrorBean of rc and rd
 * on errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

import app.api.ApiObserver;

/** 发音人标签回调。 */
public final class SpeakerTagsCallback extends ApiObserver {

    public final WorksViewModel viewModel;

    public SpeakerTagsCallback(@NonNull WorksViewModel viewModel, @NonNull WorksViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            List model = (List) response.getModel();
            // Null and empty tag lists are ignored.
            if (model != null && model.size() > 0) {
                viewModel.speakerTags.postValue(model);
            }
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
