/*
 * Dispatches LiveData updates for MainActivity by the type given at construction, casting the
 * value to what each case expects: 0, 4 and default take a list, 1 and 2 a Boolean, 3 a
 * BaseResponse. The cases update MainActivity fields, PrefsUtil entries, the clipboard or the
 * screen. Type 2 also sends network reports whose results go to observers holding the activity's
 * SwitchViewModel. Each such request runs on the io scheduler, delivers on the main thread and is
 * bound to the activity through AutoDispose.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;

import app.api.ApiClients;
import app.api.LifecycleDisposables;
import app.api.XiaomiResponseMapper;
import app.api.ResponseParser;
import app.viewmodel.ActivationObserver;
import app.viewmodel.ReportObserver;
import app.viewmodel.SwitchViewModel;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import utils.PrefsUtil;

import java.util.HashMap;
import java.util.List;

public final class MainLiveDataObserver implements Observer<Object> {

    public final MainActivity activity;
    public final int type;

    public MainLiveDataObserver(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The type decides the cast, so each observer must be registered on LiveData that emits
        // the matching class, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                main((MainActivity) activity, (List) value);
                break;
            case 1:
                newUser((MainActivity) activity, (Boolean) value);
                break;
            case 2:
                setRefreshState((MainActivity) activity, (Boolean) value);
                break;
            case 3:
                parentUid((BaseActivity) activity, (BaseResponse) value);
                break;
            case 4:
                commonParams((BaseActivity) activity, (List) value);
                break;
            default:
                firstCoupon((MainActivity) activity, (List) value);
                break;
        }
    }

    /**
     * @param activity 主页
     * @param uid      上级uid数据结果
     */
    private void parentUid(BaseActivity activity, BaseResponse uid) {
        // Only rc "0" has an effect. Codes 1501 to 1504 and any other code leave the clipboard and
        // prefs unchanged, and a null rc matches nothing because the literals call equals.
        String rc = uid.getRc();
        if ("0".equals(rc)) {
            // 清空剪贴板
            ClipboardManager clipboard = (ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                try {
                    // A plain-text clip with null label and text replaces whatever was copied.
                    // Exceptions from the clipboard service are caught and printed, so the
                    // parent_uid reset below still runs.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, null));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            PrefsUtil.put(activity.context, "parent_uid", "");
        } else if ("1501".equals(rc)) {
        } else if ("1502".equals(rc)) {
        } else if ("1503".equals(rc)) {
        } else if ("1504".equals(rc)) {
        }
    }

    /**
     * 主页监听弹窗数据
     *
     * @param activity 主页
     * @param handle   弹窗显示数据结构
     */
    private void firstCoupon(MainActivity activity, List handle) {
        // The popup is considered only when the list is null or empty and coupon_count is zero or
        // below, defaulting to 0 when unset. A non-empty list, or a count of 1, skips it.
        if (handle == null || handle.size() == 0) {
            int count = PrefsUtil.getInt(activity.context, 0, "coupon_count");
            if (count <= 0) {
                // url stays "0" unless PrefsUtil.contains reports a stored value. The popup is
                // shown only if PrefsUtil.getText returns non-empty text.
                String url = "0";
                if (PrefsUtil.contains(activity.context)) {
                    url = PrefsUtil.getString(activity.context);
                }
                String counpon = PrefsUtil.getText(activity.context);
                if (!TextUtils.isEmpty(counpon)) {
                    activity.popupHelper.show(activity, counpon, url);
                }
            }
        }
    }

    /**
     * 保存通用参数
     *
     * @param activity 首页
     * @param command1 参数列表
     */
    private void commonParams(BaseActivity activity, List command1) {
        // A null or empty list keeps the previously stored common_param_3 JSON. Otherwise Gson
        // serializes the whole list and overwrites it.
        if (command1 != null && command1.size() > 0) {
            String parameterJson = new Gson().toJson(command1);
            PrefsUtil.put(activity.context, "common_param_3", parameterJson);
        }
    }

    /**
     * 首页-渠道激活上报
     *
     * @param activity     首页
     * @param refreshState 状态值
     */
    private void setRefreshState(MainActivity activity, Boolean refreshState) {
        // The Boolean value is never read. Channel type 1 only sets a PrefsUtil flag, type 7 sends
        // a channel event with an empty parameter map, and other types do neither. The report
        // built below is sent for every channel type.
        if (activity.channelType == 1) {
            PrefsUtil.put(activity.context, "oppo_active", "1");
        } else if (activity.channelType == 7) {
            SwitchViewModel viewModel = activity.switchViewModel;
            HashMap<String, Object> params = new HashMap<>();
            Observable request = ApiClients.getApi().requestChannelEvent(params);
            XiaomiResponseMapper mapper = new XiaomiResponseMapper(3);
            Observable source = request.map(mapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The converter from LifecycleDisposables binds the subscription to the activity
            // through AutoDispose. AutoDispose disposes the subscription when that scope ends, so
            // a late response is not delivered. ActivationObserver receives the same
            // SwitchViewModel for both arguments.
            AutoDisposeConverter requestContext = LifecycleDisposables.scopeOf(activity);
            ActivationObserver observer = new ActivationObserver(viewModel, viewModel);
            ((com.uber.autodispose.ObservableSubscribeProxy) source.as(requestContext)).subscribe(observer);
        }
        // 上报 oppo 渠道数据
        SwitchViewModel viewModel = activity.switchViewModel;
        int dataType = activity.channelType;
        String ouId = activity.ouId;
        long timestamp = activity.timestamp;
        String crgId = activity.crgId;
        // The map carries channelType as dataType, plus the page's ouId and timestamp, and fixed
        // values for the other keys. imei is always sent as an empty string.
        HashMap<String, Object> report = new HashMap<>(java.util.Collections.singletonMap("reportType", "oppo"));
        report.put("ascribeType", 0);
        report.put("channel", 1);
        report.put("dataType", dataType);
        report.put("imei", "");
        report.put("ouId", ouId);
        report.put("type", 2);
        report.put("pkg", "com.elbeza.write.expert");
        report.put("timestamp", timestamp);
        // crgid is added only when crgId is non-empty, so a null or blank id is left out of the
        // request entirely.
        if (!TextUtils.isEmpty(crgId)) {
            report.put("crgid", crgId);
        }
        Observable reportRequest = ApiClients.getApi().reportOppoEvent(report);
        ResponseParser parser = new ResponseParser(10);
        Observable reportSource = reportRequest.map(parser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter reportContext = LifecycleDisposables.scopeOf(activity);
        // Like the channel event, the parsed report result reaches ReportObserver on the main
        // thread, and the activity's lifecycle scope governs the subscription.
        ReportObserver reportObserver = new ReportObserver(viewModel, viewModel);
        ((com.uber.autodispose.ObservableSubscribeProxy) reportSource.as(reportContext)).subscribe(reportObserver);
    }

    /**
     * 主页-新人用户标识
     *
     * @param activity 首页
     * @param newUser  新人用户标识
     */
    private void newUser(MainActivity activity, Boolean newUser) {
        // Only stores the flag on MainActivity; nothing on screen changes here.
        activity.newUser = newUser;
    }

    /**
     * 新人优惠券领取成功后跳转开通会员页
     *
     * @param activity 首页
     * @param items    领取结果
     */
    private void main(MainActivity activity, List items) {
        // The list is not inspected. Any update, even an empty one, is treated as a successful
        // claim: it shows the toast and opens OpenVipActivity with analytics_source set.
        ToastUtil.show(activity, "恭喜您，领取成功");

        Bundle bundle = new Bundle();
        bundle.putString("analytics_source", "新人优惠券");
        activity.startPage(OpenVipActivity.class, bundle);
    }
}
