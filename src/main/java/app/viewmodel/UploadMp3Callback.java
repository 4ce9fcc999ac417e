/*
 * Delivers the MP3 upload result to an AudioViewModel. On code "0" the model is cast to
 * UploadMp3Response and posted to uploadResult. Other codes post an ErrorBean of code and getRd()
 * to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import app.base.BaseViewModel;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.UploadMp3Response;

/**
 * MP3上传回调
 */
public final class UploadMp3Callback extends ApiObserver {
    public final AudioViewModel viewModel;

    public UploadMp3Callback(AudioViewModel viewModel, BaseViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            UploadMp3Response model = (UploadMp3Response) br.getModel();
            // A null model on success posts nothing, so uploadResult keeps its previous value and
            // no error is raised.
            if (model != null) {
                viewModel.uploadResult.postValue(model);
                return;
            }
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
