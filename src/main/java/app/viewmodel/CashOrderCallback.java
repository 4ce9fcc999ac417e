/*
 * Routes a parsed BaseResponse into the CashViewModel given first to the constructor. An rc of "0"
 * posts the model, cast to CashOrderResponse, to cashOrderResult; any other rc posts an ErrorBean
 * with rc and rd to errorLiveData.
 */
package app.viewmodel;

import app.api.ApiObserver;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CashOrderResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

public final class CashOrderCallback extends ApiObserver {
    public final CashViewModel viewModel;

    public CashOrderCallback(CashViewModel cashViewModel, CashViewModel cashViewModel2) {
        super(cashViewModel2);
        viewModel = cashViewModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            // Posted even when the model is null.
            viewModel.cashOrderResult.postValue((CashOrderResponse) baseResponse.getModel());
        } else {
            viewModel.errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
