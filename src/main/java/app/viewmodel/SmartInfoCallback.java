/*
 * Delivers smart info to a ChatWorkViewModel. On code "0" the model, cast to SmartInfoResponse, is
 * posted to smartInfoResult. Other codes post an ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;

/**
 * 智能信息回调
 */
public final class SmartInfoCallback extends ApiObserver {
    public final ChatWorkViewModel viewModel;

    public SmartInfoCallback(ChatWorkViewModel viewModel, ChatWorkViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            // There is no null check, so smartInfoResult observers can receive null on success.
            viewModel.smartInfoResult.postValue((SmartInfoResponse) br.getModel());
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
