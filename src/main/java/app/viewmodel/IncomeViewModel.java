/*
 * Loads income-related pages and exposes each kind as its own LiveData. Each load builds a
 * parameter map and calls an API client. It maps the raw reply with a per-endpoint mapper, runs on
 * the io scheduler and observes on the main thread, and auto-disposes when the owner is destroyed.
 * A result code of "0" posts the model to that kind's stream, and any other code posts an
 * ErrorBean to error. Invite and level pages share one posting path, postInvites, which differs
 * from withdraw records in how it treats a null model.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiObserver;
import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.base.BaseViewModel;
import app.base.DispatchCallback;
import app.listeners.MultiTypeCallback;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.CommissionRateResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.IncomeDetailResponse;
import com.elbeza.write.expert.mvvm.model.IncomeResponse;
import com.elbeza.write.expert.mvvm.model.InviteResponse;
import com.elbeza.write.expert.mvvm.model.WithdrawResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 收益ViewModel
 */
public final class IncomeViewModel extends BaseViewModel {

    // 收益明细
    public MutableLiveData<IncomeDetailResponse> incomeDetail = new MutableLiveData<>();

    // 佣金费率
    public MutableLiveData<CommissionRateResponse> commissionRate = new MutableLiveData<>();

    // 提现记录
    public MutableLiveData<WithdrawResponse> withdrawList = new MutableLiveData<>();

    // 原始结果
    public MutableLiveData<BaseResponse> rawResult = new MutableLiveData<>();

    // 收入列表
    public MutableLiveData<IncomeResponse> incomeList = new MutableLiveData<>();

    // 邀请列表
    public MutableLiveData<InviteResponse> inviteList = new MutableLiveData<>();

    // 等级成员列表
    public MutableLiveData<InviteResponse> levelLiveData = new MutableLiveData<>();

    // The names the promotion screens observe the same results under.
    public MutableLiveData<IncomeDetailResponse> incomeDetailData = incomeDetail;
    /**
     * These aliases share their originals' LiveData objects, so posts to commissionRate,
     * inviteList or errorLiveData are seen under the promotion screens' names too.
     */
    public MutableLiveData<CommissionRateResponse> typeData = commissionRate;
    public MutableLiveData<InviteResponse> inviteListData = inviteList;
    public MutableLiveData<ErrorBean> messageData = errorLiveData;

    // 加载提现记录（使用配置A的API）
    public final void loadWithdrawRecords(LifecycleOwner owner, int page, int rows, String status) {
        // page and rows are boxed to Integer; status is put in as given, null included.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("status", status);
        // onResponse casts whatever DispatchCallback(20) emits to BaseResponse, so a mapper change
        // that emits another type would throw ClassCastException there.
        Observable<Object> observable = ApiClients.apiClientA().withdrawRecords(params).map(new DispatchCallback(20)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.as(LifecycleDisposables.autoDisposeOnDestroy(owner)).subscribe(new ApiObserver(IncomeViewModel.this) {
            @Override
            public final void onResponse(Object o) {
                BaseResponse br = (BaseResponse) o;
                String rc = br.getRc();
                if ("0".equals(rc)) {
                    // There is no null check here, unlike postInvites, so withdrawList observers
                    // may receive null.
                    WithdrawResponse model = (WithdrawResponse) br.getModel();
                    IncomeViewModel.this.withdrawList.postValue(model);
                    return;
                }
                IncomeViewModel.this.error.postValue(new ErrorBean(rc, br.getRd()));
            }
        });
    }

    // 加载邀请列表（使用配置A的API）
    public final void loadInviteList(LifecycleOwner owner, int page, int rows, String sontype) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("sontype", sontype);
        // This uses a different mapper from loadWithdrawRecords. Its output model is cast to
        // InviteResponse in postInvites.
        Observable<Object> observable = ApiClients.apiClientA().inviteList(params).map(new MultiTypeCallback(22)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // inviteList is the target, so invite pages never overwrite levelLiveData.
        postInvites(owner, observable, inviteList);
    }

    /**
     * Posts an invite-shaped page to target. Unlike withdraw records, a null model is dropped: target
     * keeps its previous value and no error is posted.
     */
    private void postInvites(LifecycleOwner owner, Observable<Object> observable, MutableLiveData<InviteResponse> target) {
        // Each call subscribes a fresh observer bound to its own target, so an invite load and a
        // level load can run at once without interfering.
        observable.as(LifecycleDisposables.autoDisposeOnDestroy(owner)).subscribe(new ApiObserver(IncomeViewModel.this) {
            @Override
            public final void onResponse(Object o) {
                BaseResponse br = (BaseResponse) o;
                String rc = br.getRc();
                if ("0".equals(rc)) {
                    InviteResponse model = (InviteResponse) br.getModel();
                    if (model != null) {
                        // target is the parameter captured by the anonymous class; which stream is
                        // updated depends only on the caller.
                        target.postValue(model);
                    }
                    return;
                }
                IncomeViewModel.this.error.postValue(new ErrorBean(rc, br.getRd()));
            }
        });
    }

    // 加载下级邀请成员列表（sort "1" 为最早在前）
    public final void getLevelList(LifecycleOwner owner, int page, int rows, String sort) {
        // page and rows are boxed to Integer; sort goes in as given.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("rows", rows);
        params.put("sort", sort);
        // The page has the invite list's shape, so the invite list's mapper reads it.
        Observable<Object> observable = ApiClients.mainApiClient().getLevelList(params).map(new MultiTypeCallback(22)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Results go to levelLiveData rather than inviteList, so level pages and invite pages stay
        // apart although both are InviteResponse.
        postInvites(owner, observable, levelLiveData);
    }
}
