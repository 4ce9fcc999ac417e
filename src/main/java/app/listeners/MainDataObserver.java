/*
 * LiveData observer for MainActivity streams, with the type given at construction picking the
 * handler. Type 0 scans coupons and shows the first eligible one. Types 1 and 5 and above hide the
 * loading indicator. Type 2 sends a conversion report, type 3 saves login results into
 * preferences, and type 4 caches writing option lists as JSON. Each branch casts the value to the
 * type its stream emits, so an instance must be registered only on the matching stream.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.CouponResponse;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.WriteConfigResponse;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.XiaomiResponseMapper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.uber.autodispose.AutoDisposeConverter;
import toast.ToastUtil;
import utils.PrefsUtil;
import app.viewmodel.SwitchFlagErrorCallback;
import app.viewmodel.SwitchViewModel;

public final class MainDataObserver implements Observer {
    private final int type;
    private final MainActivity activity;

    public MainDataObserver(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                MainActivity a = activity;
                List<CouponResponse> data = (List) o;
                a.getClass();
                // A null or empty list skips the scan.
                if (data != null && data.size() > 0) {
                    // The loop stops at the first coupon with status "1" and subtype 1001 or 1002,
                    // so at most one coupon is shown. Example: for [status 0/1001, status 1/1003,
                    // status 1/1002], only the third is shown.
                    for (CouponResponse c : data) {
                        if ("1".equals(c.getStatus())) {
                            if ("1001".equals(c.getCjsubtype())) {
                                a.showCoupon(c);
                                break;
                            } else if ("1002".equals(c.getCjsubtype())) {
                                a.showCoupon(c);
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                MainActivity a = activity;
                Boolean s = (Boolean) o;
                a.getClass();
                // The emitted Boolean is ignored; any change hides the loading indicator.
                ToastUtil.hideLoading();
                break;
            }
            case 2: {
                MainActivity a = activity;
                Boolean s = (Boolean) o;
                a.getClass();
                // An ACTIVATION status sets a local activation flag to "1". The report is sent
                // regardless.
                if ("ACTIVATION".equals(a.activeStatus)) {
                    PrefsUtil.put(a.context, "vivo_active", "1");
                }
                // The activity's dataList is serialized with Gson and sent as a single string
                // under data_list_request.
                String dataList = new Gson().toJson(a.dataList);
                SwitchViewModel vm = a.switchViewModel;
                String crgid = a.crgid;
                vm.getClass();
                // The report type, package and source type are fixed. Only srcId, the data list
                // and the optional crgid come from the activity.
                HashMap t = new HashMap(); t.put("reportType", "vivo"); t.put("pkgName", "com.example.writer");
                t.put("srcId", a.srcId);
                t.put("srcType", "APP");
                t.put("data_list_request", dataList);
                // crgid is added only when it is non-empty.
                if (!TextUtils.isEmpty(crgid)) {
                    t.put("crgid", crgid);
                }
                Observable request = ApiClients.getApi().report(t);
                XiaomiResponseMapper mapper = new XiaomiResponseMapper(8);
                request.getClass();
                // This uses the same pipeline as the other report, here with mapper 8: work runs
                // on io, results arrive on the main thread, and the subscription is bound through
                // the activity's autoDisposeOnDestroy converter.
                Observable observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                AutoDisposeConverter requestContext = LifecycleDisposables.autoDisposeOnDestroy(a);
                SwitchFlagErrorCallback cb = new SwitchFlagErrorCallback(vm, vm);
                ((com.uber.autodispose.ObservableSubscribeProxy) observable.as(requestContext)).subscribe(cb);
                break;
            }
            case 3: {
                MainActivity a = activity;
                LoginResponse r = (LoginResponse) o;
                a.getClass();
                // user_active is written as "0" before any user field is stored.
                PrefsUtil.put(a.context, "user_active", "0");
                // uid and did are read from the user info, while the whole user info and userrich
                // objects are stored as JSON strings.
                String uid = r.getUserinfo().getUid();
                String did = r.getUserinfo().getDid();
                String json = new Gson().toJson(r.getUserinfo());
                String json2 = new Gson().toJson(r.getUserrich());
                // Each value is saved only when non-empty, so a blank field keeps any previously
                // stored value. Gson turns a null object into the text "null", which is not empty
                // and is therefore stored.
                if (!TextUtils.isEmpty(uid)) {
                    PrefsUtil.put(a.context, "uid", uid);
                }
                if (!TextUtils.isEmpty(did)) {
                    PrefsUtil.put(a.context, "did", did);
                }
                if (!TextUtils.isEmpty(json)) {
                    PrefsUtil.put(a.context, "user_info", json);
                }
                if (!TextUtils.isEmpty(json2)) {
                    PrefsUtil.put(a.context, "user_rich", json2);
                }
                // The login manager refreshes only if preferences now report a logged-in user.
                if (PrefsUtil.isLoggedIn(a)) {
                    a.loginManager.refresh(a);
                }
                break;
            }
            case 4: {
                MainActivity a = activity;
                WriteConfigResponse r = (WriteConfigResponse) o;
                a.getClass();
                // A null config returns early and leaves both cached lists untouched.
                if (r == null) return;
                List<String> numwords = r.getNumwords();
                List<String> tones = r.getTones();
                // Each list is cached as a JSON array string only when it has entries; a null or
                // empty list keeps the older cached value. Example: numwords ["300","500"] is
                // saved as the text ["300","500"].
                if (numwords != null && numwords.size() > 0) {
                    String json = new Gson().toJson(numwords);
                    PrefsUtil.put(a.context, "common_param_numwords", json);
                }
                if (tones != null && tones.size() > 0) {
                    String json = new Gson().toJson(tones);
                    PrefsUtil.put(a.context, "common_param_tones", json);
                }
                break;
            }
            // Types above 4 and negative types reach this branch, which behaves like type 1.
            default: {
                MainActivity a = activity;
                Boolean s = (Boolean) o;
                a.getClass();
                ToastUtil.hideLoading();
                break;
            }
        }
    }
}
