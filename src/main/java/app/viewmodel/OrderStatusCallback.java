/*
 * Passes an order-status response into CashViewModel: rc "0" posts the OrderStatusResponse model
 * to orderStatusResult, and any other rc posts an ErrorBean of rc and rd to errorResult.
 */
package app.viewmodel;

import androidx.annotation.NonNull;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.OrderStatusResponse;

import app.api.ApiObserver;

/** 订单状态回调。 */
public final class OrderStatusCallback extends ApiObserver {

    public final CashViewModel viewModel;

    /**
     * The parent goes to ApiObserver; viewModel receives the results.
     */
    public OrderStatusCallback(@NonNull CashViewModel viewModel, @NonNull CashViewModel parent) {
        super(parent);
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        String rc = baseResponse.getRc();
        if ("0".equals(rc)) {
            OrderStatusResponse response = (OrderStatusResponse) baseResponse.getModel();
            // A success without a model posts nothing, so observers see no change.
            if (response != null) {
                viewModel.orderStatusResult.postValue(response);
            }
        } else {
            viewModel.errorResult.postValue(
                    new ErrorBean(rc, baseResponse.getRd())
            );
        }
    }
}
