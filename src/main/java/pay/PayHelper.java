package pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.elbeza.write.expert.base.BaseApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Starts a payment. The caller sets activity (the paying page) and callback (told the Alipay
 * result) before pay(). Channel 2 is Alipay: the order string goes to PayTask.payV2 on a worker
 * thread and its resultStatus comes back on the main thread ("9000" paid, "6001" cancelled, any
 * other failed). Channel 1 is WeChat: the order's JSON parameters go out as a PayReq, and WeChat
 * answers through WXPayEntryActivity.
 */
public final class PayHelper {

    public static PayHelper instance;

    public static Activity activity;

    /** Told the Alipay result when it is a PayResultListener (the paying page). */
    public static Object callback;

    public static void pay(int channel, String order) {
        if (channel == 2) {
            payWithAlipay(activity, callback, order);
        } else if (channel == 1) {
            payWithWechat(activity, order);
        }
    }

    private static void payWithAlipay(final Activity payActivity, final Object listener, final String order) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(payActivity).payV2(order, true);
                final String status = result.get("resultStatus");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!(listener instanceof PayResultListener)) {
                            return;
                        }
                        PayResultListener payListener = (PayResultListener) listener;
                        if ("9000".equals(status)) {
                            payListener.onPaySuccess();
                        } else if ("6001".equals(status)) {
                            payListener.onPayCancel();
                        } else {
                            payListener.onPayFailed();
                        }
                    }
                });
            }
        }).start();
    }

    private static void payWithWechat(Activity payActivity, String order) {
        try {
            JSONObject json = new JSONObject(order);
            PayReq req = new PayReq();
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            IWXAPI api = BaseApplication.wxApi;
            if (api == null) {
                String appId = TextUtils.isEmpty(req.appId) ? BaseApplication.wxAppId : req.appId;
                api = WXAPIFactory.createWXAPI(payActivity, appId);
                api.registerApp(appId);
            }
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
