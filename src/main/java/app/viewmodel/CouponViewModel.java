/*
 * Loads and claims coupons for the VIP screen through the secondary API client and publishes the
 * results as LiveData. Each method builds a form map, sends it on the io scheduler, maps the reply
 * there, delivers it on the main thread and scopes the subscription to the given owner. Replies
 * with rc "0" post their coupon list; other rc values post an ErrorBean to the errorLiveData
 * shared with BaseViewModel, which the screen observes as yhqCoupons.
 */
package app.viewmodel;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import com.uber.autodispose.AutoDisposeConverter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CouponResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClients;
import app.api.ApiConfig;
import app.api.ApiObserver;
import app.api.LifecycleDisposables;
import app.api.VideoWatermarkResponseMapper;
import app.base.BaseViewModel;
import app.base.CallbackDispatcher;
import app.listeners.MultiTypeCallback;

public final class CouponViewModel extends BaseViewModel {
    /**
     * Claimable coupons from loadAvailableCoupons and loadCoupons.
     */
    public MutableLiveData<List<CouponResponse>> availableCoupons = new MutableLiveData<>();
    /**
     * The list returned by loadVipCoupons for one ctime and isvip pair.
     */
    public MutableLiveData<List<CouponResponse>> vipCoupons = new MutableLiveData<>();
    public MutableLiveData<List<CouponResponse>> usedCoupons = new MutableLiveData<>();
    // The names the VIP screen observes for the shared error and end-of-request streams.
    public MutableLiveData<ErrorBean> yhqCoupons = errorLiveData;
    /**
     * Same instance as completeLiveData, so anything posted there reaches observers of
     * couponStatus.
     */
    public MutableLiveData<Boolean> couponStatus = completeLiveData;

    /**
     * Sends coupon cId with the fixed opertype "1"; PageListCallback gets the reply, and context
     * also scopes the subscription.
     */
    public final void loadYhqCoupons(final BaseActivity context, final String cId) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("yhqid", cId);
        map.put("opertype", "1");

        Observable observable = ApiClients.secondaryApiClient().operateCoupon(map);
        // Runs on the io thread, because map comes before observeOn.
        VideoWatermarkResponseMapper mapper = new VideoWatermarkResponseMapper(9);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(context);
        PageListCallback onNextCallback = new PageListCallback(this, this);
        scheduled.as(requestContext).subscribe(onNextCallback);
    }

    /**
     * s is sent as ctime and s2 as isvip, both unchanged.
     */
    public final void loadVipCoupons(LifecycleOwner lifecycleOwner, String s, String s2) {
        int configFlag = ApiConfig.flag;
        HashMap map = new HashMap<>();
        map.put("ctime", s);
        map.put("isvip", s2);

        Observable observable = ApiClients.secondaryApiClient().getVipCoupons(map);
        CallbackDispatcher mapper = new CallbackDispatcher(28);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        // The "0".equals(rc) test sends a missing rc to the error branch instead of throwing.
        ApiObserver apiObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;

                String rc = baseResponse.getRc();

                if ("0".equals(rc)) {
                    // Unchecked cast; the list is posted even when it is null or empty, so
                    // observers see both cases.
                    List<CouponResponse> couponList = (List<CouponResponse>) baseResponse.getModel();

                    vipCoupons.postValue(couponList);
                } else {
                    errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
                }
            }
        };
        scheduled.as(requestContext).subscribe(apiObserver);
    }

    public final void loadAvailableCoupons(LifecycleOwner lifecycleOwner) {
        int configFlag = ApiConfig.flag;
        // An empty form: the request carries no fields.
        HashMap<String, Object> hashMap = new HashMap<>();

        Observable observable = ApiClients.secondaryApiClient().getCoupons(hashMap);
        MultiTypeCallback mapper = new MultiTypeCallback(23);
        Observable<Object> scheduled = observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter<Object> requestContext = LifecycleDisposables.autoDisposeOnDestroy(lifecycleOwner);
        ApiObserver apiObserver = new ApiObserver(this) {
            @Override
            public final void onSuccess(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;

                String rc = baseResponse.getRc();

                if ("0".equals(rc)) {
                    // A null model is posted as is, replacing any earlier list.
                    List<CouponResponse> couponList = (List<CouponResponse>) baseResponse.getModel();

                    availableCoupons.postValue(couponList);
                } else {
                    errorLiveData.postValue(new ErrorBean(rc, baseResponse.getRd()));
                }
            }
        };
        scheduled.as(requestContext).subscribe(apiObserver);
    }

    /** The VIP screen's names for loading the claimable coupons and for claiming one. */
    public final void loadCoupons(LifecycleOwner lifecycleOwner) {
        // Same request and result stream as loadAvailableCoupons.
        loadAvailableCoupons(lifecycleOwner);
    }

    public final void receiveCoupon(final BaseActivity context, final String cId) {
        loadYhqCoupons(context, cId);
    }
}
