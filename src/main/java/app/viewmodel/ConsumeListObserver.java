/*
 * Turns the consumption record list response into CashViewModel LiveData: rc "0" posts the
 * BillCashResponse model to billCashResult, and any other rc posts an ErrorBean of rc and rd to
 * errorLiveData.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.BillCashResponse;
import app.api.ApiObserver;

/** 消费记录列表。 */
public final class ConsumeListObserver extends ApiObserver {

    public final CashViewModel viewModel;

    public ConsumeListObserver(@NonNull CashViewModel viewModel, @NonNull CashViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            // The cast throws ClassCastException if a successful response carries a model of
            // another type; a null model passes the cast.
            BillCashResponse model = (BillCashResponse) response.getModel();
            // A success without a model posts nothing.
            if (model != null) {
                viewModel.billCashResult.postValue(model);
            }
        } else {
            viewModel.errorLiveData.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
