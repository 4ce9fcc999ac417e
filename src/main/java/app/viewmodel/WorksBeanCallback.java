/*
 * Delivers a works-detail response to WorksViewModel: rc "0" posts the WorksBean model to
 * worksBean, and any other rc posts an ErrorBean of rc and rd to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.WorksBean;

import app.api.ApiObserver;

/** 作品详情回调。 */
public final class WorksBeanCallback extends ApiObserver {

    public final WorksViewModel viewModel;

    public WorksBeanCallback(@NonNull WorksViewModel viewModel, @NonNull WorksViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            WorksBean model = (WorksBean) response.getModel();
            // A missing model on success posts nothing, so worksBean keeps its last value.
            if (model != null) {
                viewModel.worksBean.postValue(model);
            }
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, response.getRd())
            );
        }
    }
}
