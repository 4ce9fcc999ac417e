/*
 * Reports whether saving interest settings succeeded on an InterestViewModel. Code "0" posts true
 * to interestSaved.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * 兴趣设置保存回调
 */
public final class FeedbackSubmitCallback extends ApiObserver {
    public final InterestViewModel viewModel;

    public FeedbackSubmitCallback(InterestViewModel viewModel, InterestViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            viewModel.interestSaved.postValue(true);
            return;
        }
        // The message is always the empty string here. getRd() is not read, so observers learn
        // only the code.
        viewModel.error.postValue(new ErrorBean(rc, ""));
    }
}
