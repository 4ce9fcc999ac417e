/*
 * Delivers income details to an IncomeViewModel. On code "0" the model is cast to
 * IncomeDetailResponse and posted to incomeDetail, which is also exposed as incomeDetailData.
 * Other codes post an ErrorBean of code and getRd() to error.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.IncomeDetailResponse;

/**
 * 收益明细回调
 */
public final class IncomeDetailCallback extends ApiObserver {
    public final IncomeViewModel viewModel;

    public IncomeDetailCallback(IncomeViewModel viewModel, IncomeViewModel base) {
        super(base);
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Object o) {
        BaseResponse br = (BaseResponse) o;
        String rc = br.getRc();
        if ("0".equals(rc)) {
            IncomeDetailResponse model = (IncomeDetailResponse) br.getModel();
            // A null model on success is dropped, so incomeDetail keeps its previous value and no
            // error is posted.
            if (model != null) {
                viewModel.incomeDetail.postValue(model);
                return;
            }
            return;
        }
        viewModel.error.postValue(new ErrorBean(rc, br.getRd()));
    }
}
