/*
 * Delivers feedback text to a FeedbackViewModel. On code "0" a non-empty string model is posted to
 * feedbackText. Other codes post an ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import android.text.TextUtils;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * 反馈文本回调
 */
public final class FeedbackTextCallback extends ApiObserver {
    public final FeedbackViewModel viewModel;

    public FeedbackTextCallback(FeedbackViewModel viewModel, FeedbackViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            String model = (String) br.getModel();
            // TextUtils.isEmpty covers both null and "", so either leaves feedbackText unchanged
            // and posts no error.
            if (!TextUtils.isEmpty(model)) {
                viewModel.feedbackText.postValue(model);
                return;
            }
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
