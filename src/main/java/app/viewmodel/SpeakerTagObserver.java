/*
 * Delivers the speaker tag list response to a WorksViewModel: rc "0" posts the tag list to
 * speakerTags, and other codes post an ErrorBean of rc and rd to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import java.util.List;

import app.api.ApiObserver;

/** 发音人标签列表。 */
public final class SpeakerTagObserver extends ApiObserver {

    public final WorksViewModel viewModel;

    public SpeakerTagObserver(@NonNull WorksViewModel viewModel, @NonNull WorksViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            List model = (List) response.getModel();
            // Both a null and an empty list are dropped, so speakerTags keeps its previous value
            // and its observers are not notified.
            if (model != null && model.size() > 0) {
                viewModel.speakerTags.postValue(model);
            }
        } else {
            viewModel.errorResult.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
