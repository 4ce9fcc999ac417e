/*
 * Delivers interest categories to an InterestViewModel. On code "0" the model is cast to
 * InterestV2Response and posted to interestInfo. Other codes post an ErrorBean of code and getRd()
 * to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.InterestV2Response;

/**
 * 兴趣信息回调
 */
public final class InterestInfoCallback extends ApiObserver {
    public final InterestViewModel viewModel;

    public InterestInfoCallback(InterestViewModel viewModel, InterestViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            // There is no null check, so interestInfo observers can receive null on a successful
            // but empty reply.
            viewModel.interestInfo.postValue((InterestV2Response) br.getModel());
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
