/*
 * Reports the interest submission outcome to an InterestViewModel: rc "0" posts true to
 * interestSaved, and any other rc, null included, posts an ErrorBean of rc and rd to
 * errorLiveData.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import app.api.ApiObserver;

/** 兴趣提交结果；成功时 interestSaved 为 true。 */
public final class InterestSubmitObserver extends ApiObserver {

    public final InterestViewModel viewModel;

    public InterestSubmitObserver(@NonNull InterestViewModel viewModel, @NonNull InterestViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // The response model is ignored, so only the code decides the outcome, and false is
            // never posted here.
            viewModel.interestSaved.postValue(true);
        } else {
            viewModel.errorLiveData.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
