/*
 * Publishes the make-works task list of a response to WorksViewModel.makeWorks when rc is "0";
 * other codes go to errorResult as an ErrorBean of rc and rd.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.List;

import app.api.ApiObserver;

/** 作品列表回调。 */
public final class MakeWorksListCallback extends ApiObserver {

    public final WorksViewModel viewModel;

    public MakeWorksListCallback(@NonNull WorksViewModel viewModel, @NonNull WorksViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            List model = (List) response.getModel();
            // Null or empty lists are skipped, so makeWorks keeps whatever value it held before.
            if (model != null && model.size() > 0) {
                viewModel.makeWorks.postValue(model);
            }
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
