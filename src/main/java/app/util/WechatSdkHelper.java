package app.util;

import android.content.Context;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat requests the app sends through the open SDK: the login authorisation (login,
 * sendLoginRequest and sendAuth are one call) and the WeCom customer-service chat. Each takes the
 * registered api or the app id to make one from.
 */
public final class WechatSdkHelper {

    /** The scope of the login authorisation: the user's basic profile. */
    public static final String AUTH_SCOPE = "snsapi_userinfo";

    private WechatSdkHelper() {
    }

    private static IWXAPI api(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    /** Asks WeChat to authorise the login; the answer comes back to WXEntryActivity. */
    public static void login(Context context, IWXAPI api) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = AUTH_SCOPE;
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    public static void login(Context context, String appId) {
        login(context, api(context, appId));
    }

    public static void sendLoginRequest(Context context, String appId) {
        login(context, appId);
    }

    public static void sendLoginRequest(Context context, IWXAPI api) {
        login(context, api);
    }

    public static void sendAuth(Context context, IWXAPI api) {
        login(context, api);
    }

    public static void sendAuth(Context context, String appId) {
        login(context, appId);
    }

    /**
     * Opens the WeCom customer-service chat of the company (corpId) at the service url; false
     * when the installed WeChat can't open it or the request was not sent.
     */
    public static boolean openCustomerService(Context context, IWXAPI api, String corpId, String url) {
        if (api.getWXAppSupportAPI() < Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            return false;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = corpId;
        req.url = url;
        return api.sendReq(req);
    }

    public static boolean openCustomerService(Context context, String appId, String corpId, String url) {
        return openCustomerService(context, api(context, appId), corpId, url);
    }
}
