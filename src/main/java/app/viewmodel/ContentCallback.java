/*
 * Passes the text model of a successful BaseResponse to WriteViewModel.content; any rc other than
 * "0", null included, becomes an ErrorBean of rc and rd on errorResult.
 */
package app.viewmodel;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

public final class ContentCallback extends ApiObserver {
    public final WriteViewModel viewModel;

    public ContentCallback(WriteViewModel viewModel, WriteViewModel baseViewModel) {
        super(baseViewModel);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            // The cast throws ClassCastException if the model is not a String; a null model is
            // posted as null.
            String model = (String) baseResponse.getModel();
            this.viewModel.content.postValue(model);
        } else {
            this.viewModel.errorResult.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
