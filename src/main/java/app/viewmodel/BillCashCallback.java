/*
 * Routes a parsed BaseResponse into the CashViewModel stored at construction. An rc of "0" posts
 * the BillCashResponse model to billCashResult; any other rc, null included, posts an ErrorBean of
 * rc and rd to errorLiveData.
 */
package app.viewmodel;

import app.api.ApiObserver;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.BillCashResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

public final class BillCashCallback extends ApiObserver {
    public final CashViewModel viewModel;

    public BillCashCallback(CashViewModel cashViewModel, CashViewModel cashViewModel2) {
        super(cashViewModel2);
        viewModel = cashViewModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            BillCashResponse billCashResponse = (BillCashResponse) baseResponse.getModel();
            // A successful reply without a model posts nothing, so billCashResult keeps its
            // previous value.
            if (billCashResponse != null) {
                viewModel.billCashResult.postValue(billCashResponse);
            }
        } else {
            viewModel.errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
        }
    }
}
