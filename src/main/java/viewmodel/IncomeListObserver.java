/*
 * Delivers a page of income records. Result code "0" posts the IncomeResponse model to
 * viewModel.incomeList; any other code posts an ErrorBean of code and message to errorMsg.
 */
package viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.IncomeResponse;
import app.api.ApiObserver;
import app.viewmodel.IncomeViewModel;

/** 入账明细列表。 */
public final class IncomeListObserver extends ApiObserver {

    public final IncomeViewModel viewModel;

    public IncomeListObserver(@NonNull IncomeViewModel viewModel, @NonNull IncomeViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;
        String rc = response.getRc();
        if ("0".equals(rc)) {
            IncomeResponse model = (IncomeResponse) response.getModel();
            // A success without a model posts nothing, so the list keeps its last value instead of
            // being cleared.
            if (model != null) {
                viewModel.incomeList.postValue(model);
            }
        } else {
            viewModel.errorMsg.postValue(new ErrorBean(rc, response.getRd()));
        }
    }
}
