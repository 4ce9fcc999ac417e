package viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;
import app.viewmodel.FeedbackViewModel;

/** 反馈图片上传结果：图片地址。 */
public final class ImageUploadObserver extends ApiObserver {

    public final FeedbackViewModel viewModel;

    public ImageUploadObserver(@NonNull FeedbackViewModel viewModel, @NonNull FeedbackViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            Object model = response.getModel();
            if (model != null) {
                // set, not posted: this runs on the main thread, and two answers posted close
                // together would reach the screen as one
                viewModel.feedbackText.setValue(String.valueOf(model));
            }
        } else {
            viewModel.error.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
