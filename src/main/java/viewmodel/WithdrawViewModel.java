/*
 * Builds each withdrawal request from a HashMap of form fields, sends it through apiClientA, maps
 * the reply with a parser object and subscribes an ApiObserver bound to this view model. Record
 * pages are unwrapped to their WithdrawResponse model before posting, while withdrawal answers are
 * posted as the full BaseResponse. Only the records call routes a non-zero code to the inherited
 * error LiveData.
 */
package viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.WithdrawResponse;

import java.util.HashMap;

import app.api.ApiClients;
import app.api.ApiObserver;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.base.BaseViewModel;
import app.base.DispatchCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Withdrawals: the record pages go to withdrawLiveData, the answer to a withdrawal (its whole
 * envelope, since the screen tells "0", "1406" and other codes apart) to dataLiveData.
 */
public final class WithdrawViewModel extends BaseViewModel {
    public MutableLiveData<WithdrawResponse> withdrawLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseResponse> dataLiveData = new MutableLiveData<>();
    /** The end of a request, failed or not. */
    public MutableLiveData<Boolean> withdrawFailLiveData = completeLiveData;
    /** A request that failed, as the withdraw screen reads it: it only closes its loading dialog. */
    public LiveData<Boolean> errorLiveData = Transformations.map(error, bean -> true);

    /**
     * page and pageSize go out as "page" and "rows"; status is passed as given, null included.
     */
    public final void getWithdrawRecords(LifecycleOwner owner, int page, int pageSize, String status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", pageSize);
        params.put("status", status);
        // The request runs on an IO thread and onResponse on the main thread; the subscription is
        // tied to owner's lifecycle through LifecycleDisposables.
        ApiClients.apiClientA().withdrawRecords(params)
                .map(new DispatchCallback(20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleDisposables.autoDisposeOnDestroy(owner))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public final void onResponse(Object o) {
                        BaseResponse response = (BaseResponse) o;
                        String rc = response.getRc();
                        if ("0".equals(rc)) {
                            // A success with no model posts null to withdrawLiveData, so observers
                            // must allow for it.
                            withdrawLiveData.postValue((WithdrawResponse) response.getModel());
                        } else {
                            // A failed page goes to the inherited error LiveData, which
                            // errorLiveData maps to true.
                            error.postValue(new ErrorBean(rc, response.getRd()));
                        }
                    }
                });
    }

    public final void withdraw(LifecycleOwner owner, double cashnum, int cashtype, String payType) {
        HashMap<String, Object> params = new HashMap<>();
        // The amount is sent as a boxed double under "cashnum", beside "cashtype" and "paytype".
        params.put("cashnum", cashnum);
        params.put("cashtype", cashtype);
        params.put("paytype", payType);
        ApiClients.apiClientA().withdraw(params)
                .map(new ResponseParser(11))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleDisposables.autoDisposeOnDestroy(owner))
                .subscribe(new ApiObserver(this) {
                    @Override
                    public final void onResponse(Object o) {
                        // Every envelope is posted whole, whatever its code; a non-zero code does
                        // not touch error here, and the screen reads it from dataLiveData instead.
                        dataLiveData.postValue((BaseResponse) o);
                    }
                });
    }
}
