package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.HashMap;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.api.VideoWatermarkResponseMapper;
import app.base.BaseViewModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
    // The names the VIP screen observes for the shared error and end-of-request streams.
    public MutableLiveData<ErrorBean> incomeResult = errorLiveData;
    public MutableLiveData<Boolean> withdrawResult = completeLiveData;

    /**
     * Places a VIP order. s is the plan's viptype, s3 the pay type ("1" Alipay, "2" WeChat), s4
     * the plan's time and s5 the chosen coupon as JSON ({"yhqid":"12"}) or "". The screen always
     * passes "" as s2, and the order call has no field for it, so it is not sent.
     * CashOrderCallback posts the order (crgid and the pay parameters) to cashOrderResult.
     */
    public final void createOrder(LifecycleOwner lifecycleOwner, String s, String s2, String s3, String s4, String s5) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("viptype", s);
        map.put("paytype", s3);
        map.put("time", s4);
        map.put("yhqid", s5);
        Observable observable = ApiClients.mainApiClient().createOrder(map);
        ResponseParser mapper = new ResponseParser(1);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        scheduled.as(requestContext).subscribe(new CashOrderCallback(this, this));
    }

    /** Asks for the pay status of order s (crgid); OrderStatusCallback posts it to orderStatusResult. */
    public final void queryOrderStatus(LifecycleOwner lifecycleOwner, String s) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("crgid", s);
        Observable observable = ApiClients.mainApiClient().queryOrderStatus(map);
        VideoWatermarkResponseMapper mapper = new VideoWatermarkResponseMapper(0);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        scheduled.as(requestContext).subscribe(new OrderStatusCallback(this, this));
    }

    /** Cancels the unpaid order s (crgid); TrueFlagCallback posts true to cashFlagResult. */
    public final void cancelOrder(LifecycleOwner lifecycleOwner, String s) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("crgid", s);
        Observable observable = ApiClients.mainApiClient().cancelOrder(map);
        VideoWatermarkResponseMapper mapper = new VideoWatermarkResponseMapper(3);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        scheduled.as(requestContext).subscribe(new TrueFlagCallback(this, this));
    }
}
