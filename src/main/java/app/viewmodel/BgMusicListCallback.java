/*
 * Publishes the background-music list of a response to WorksViewModel.bgMusics when rc is "0", and
 * posts an ErrorBean with rc and rd to errorResult otherwise.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

import app.api.ApiObserver;

/** 背景音乐回调。 */
public final class BgMusicListCallback extends ApiObserver {

    public final WorksViewModel viewModel;

    public BgMusicListCallback(@NonNull WorksViewModel viewModel, @NonNull WorksViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            List model = (List) response.getModel();
            // A null or empty list is dropped, so this callback posts no empty bgMusics update and
            // observers keep their previous list.
            if (model != null && model.size() > 0) {
                viewModel.bgMusics.postValue(model);
            }
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
