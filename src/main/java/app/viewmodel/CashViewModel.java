package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import com.elbeza.write.expert.mvvm.model.BillCashResponse;
import com.elbeza.write.expert.mvvm.model.CashOrderResponse;
import com.elbeza.write.expert.mvvm.model.OrderStatusResponse;

/**
 * The fields are created at declaration, so observers can attach at once. CashOrderCallback and
 * BillCashCallback post into cashOrderResult and billCashResult.
 */
public final class CashViewModel extends BaseViewModel {
    public MutableLiveData<CashOrderResponse> cashOrderResult = new MutableLiveData<>();
    public MutableLiveData<OrderStatusResponse> orderStatusResult = new MutableLiveData<>();
    public MutableLiveData<BillCashResponse> billCashResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> cashFlagResult = new MutableLiveData<>();
}
