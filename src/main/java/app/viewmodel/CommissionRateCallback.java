/*
 * Delivers the commission rate to an IncomeViewModel. Code "0" posts the model, cast to
 * CommissionRateResponse, to commissionRate, which IncomeViewModel also exposes as typeData. Other
 * codes post an ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CommissionRateResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

/**
 * 佣金费率回调
 */
public final class CommissionRateCallback extends ApiObserver {
    public final IncomeViewModel viewModel;

    public CommissionRateCallback(IncomeViewModel viewModel, IncomeViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            CommissionRateResponse model = (CommissionRateResponse) br.getModel();
            // A null model on success is dropped: nothing reaches commissionRate or error.
            if (model != null) {
                viewModel.commissionRate.postValue(model);
                return;
            }
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
