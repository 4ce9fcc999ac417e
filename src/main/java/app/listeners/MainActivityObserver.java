/*
 * LiveData observer shared by several MainActivity streams, with the type given at construction
 * deciding how each value is read. Type 0 takes a version check result and may show an update
 * dialog. Types 1 and 5 and above show an ErrorBean message as a toast. Type 2 builds and sends a
 * conversion report, type 3 stores a device id, and type 4 stores a charge flag. Values are cast
 * without checks, so each instance has to observe only the stream whose value type matches its
 * branch.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.CheckVersionResponse;
import com.elbeza.write.expert.mvvm.model.DeviceInfoResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.XiaomiResponseMapper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.uber.autodispose.AutoDisposeConverter;
import toast.ToastUtil;
import utils.PrefsUtil;
import app.viewmodel.SwitchStatusErrorCallback;
import app.viewmodel.SwitchViewModel;

public final class MainActivityObserver implements Observer {
    private final int type;
    private final MainActivity activity;

    public MainActivityObserver(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                MainActivity a = activity;
                CheckVersionResponse r = (CheckVersionResponse) o;
                // The response is stored on the activity whether or not an update dialog follows.
                a.versionResponse = r;
                // Uptype 1 and 3 call showUpdateDialog(false) and uptype 2 calls
                // showUpdateDialog(true). Any other value, null included, shows nothing.
                if ("1".equals(r.getUptype())) {
                    a.showUpdateDialog(false);
                } else if ("2".equals(r.getUptype())) {
                    a.showUpdateDialog(true);
                } else if ("3".equals(r.getUptype())) {
                    a.showUpdateDialog(false);
                }
                break;
            }
            case 1: {
                MainActivity a = activity;
                ErrorBean e = (ErrorBean) o;
                a.getClass();
                ToastUtil.showToast(a, e.getErrorMsg());
                break;
            }
            case 2: {
                MainActivity a = activity;
                // The Boolean itself is never read; the change only triggers the report.
                Boolean s = (Boolean) o;
                // When the activity status is APP_ACTIVE_NEW, a local activation flag is set to
                // "1" first. The report is sent either way.
                if ("APP_ACTIVE_NEW".equals(a.activeStatus)) {
                    PrefsUtil.put(a.context, "xiaomi_active", "1");
                }
                // The oaid comes from preferences and defaults to an empty string when none was
                // saved.
                String oaid = PrefsUtil.getString(a.context, "oaid", "");
                SwitchViewModel vm = a.switchViewModel;
                String appId = a.appId;
                String info = a.info;
                String convType = a.convType;
                String customerId = a.customerId;
                String imei = a.imei;
                long convTime = a.convTime;
                String clientIp = a.clientIp;
                String userAgent = a.userAgent;
                String crgid = a.crgid;
                vm.getClass();
                // The map carries a fixed reportType plus the activity's conversion fields.
                // conv_time goes in as a long, not a string.
                HashMap t = new HashMap(); t.put("reportType", "xiaomi"); t.put("appId", appId);
                t.put("info", info);
                t.put("conv_type", convType);
                t.put("customer_id", customerId);
                t.put("imei", imei);
                t.put("oaid", oaid);
                t.put("conv_time", convTime);
                t.put("client_ip", clientIp);
                t.put("ua", userAgent);
                // crgid is included only when non-empty, so a null or empty value leaves the key
                // out entirely.
                if (!TextUtils.isEmpty(crgid)) {
                    t.put("crgid", crgid);
                }
                Observable request = ApiClients.getApi().report(t);
                XiaomiResponseMapper mapper = new XiaomiResponseMapper(6);
                request.getClass();
                // The request runs on the io scheduler and delivers on the main thread, after the
                // mapper built with 6 transforms each result.
                Observable observable = request.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // The subscription is bound through the converter from
                // LifecycleDisposables.autoDisposeOnDestroy. The error callback receives the same
                // view model as both of its arguments.
                AutoDisposeConverter requestContext = LifecycleDisposables.autoDisposeOnDestroy(a);
                SwitchStatusErrorCallback cb = new SwitchStatusErrorCallback(vm, vm);
                ((com.uber.autodispose.ObservableSubscribeProxy) observable.as(requestContext)).subscribe(cb);
                break;
            }
            case 3: {
                MainActivity a = activity;
                DeviceInfoResponse r = (DeviceInfoResponse) o;
                a.getClass();
                String did = r.getDid();
                // A null or empty did is skipped, so a stored did is never overwritten with a
                // blank one.
                if (!TextUtils.isEmpty(did)) {
                    PrefsUtil.put(a.context, "did", did);
                }
                break;
            }
            case 4: {
                MainActivity a = activity;
                String s = (String) o;
                a.getClass();
                // Only the exact string "0" stores true under is_write_charge. Anything else, null
                // included, stores false.
                if ("0".equals(s)) {
                    PrefsUtil.putBoolean(a.context, "is_write_charge", true);
                } else {
                    PrefsUtil.putBoolean(a.context, "is_write_charge", false);
                }
                break;
            }
            // Types above 4, and negative types, land here and show the toast exactly as type 1
            // does.
            default: {
                MainActivity a = activity;
                ErrorBean e = (ErrorBean) o;
                a.getClass();
                ToastUtil.showToast(a, e.getErrorMsg());
                break;
            }
        }
    }
}
