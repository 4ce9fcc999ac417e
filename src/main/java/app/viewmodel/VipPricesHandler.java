/*
 * Routes a price-list API result into WriteViewModel: rc "0" with a non-null VipPricesResponse
 * posts it to vipPrices, and any other code posts rc and rd to errorData.
 */
package app.viewmodel;

import app.api.ApiObserver;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.VipPricesResponse;

public final class VipPricesHandler extends ApiObserver {
    public VipPricesHandler(WriteViewModel viewModel, WriteViewModel owner) { super(owner); this.viewModel = viewModel; }

    public final WriteViewModel viewModel;

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		String rc = response.getRc();
        if ("0".equals(rc)) {
            VipPricesResponse model = (VipPricesResponse) response.getModel();
            // A success with no model posts nothing at all, neither to vipPrices nor as an error.
            if (model != null) {
                viewModel.vipPrices.postValue(model);
            }
        } else {
            // For example, rc "404" with rd "none" posts ErrorBean("404", "none").
            viewModel.errorData.postValue(new ErrorBean(rc, response.getRd()));
        }
	}
}
