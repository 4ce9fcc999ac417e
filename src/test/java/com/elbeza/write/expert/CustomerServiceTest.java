/*
 * Tests for the home page's customer-service entry, a dialog that offers to contact support
 * through WeChat. launch reaches the home page as a returning user would: the splash must first
 * store the boot config's kf_url, and MainActivity is then built from the intent the splash
 * started. One test runs with no WeChat present and expects a failure toast and no started
 * activity. The other swaps BaseApplication.wechatApi for a proxy that claims support and records
 * requests, then checks the request built from the boot config.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.dialog.CustomerServiceDialog;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import utils.PrefsUtil;

/** WeChat customer service from the home page. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends StandInTest {

    /** A later launch: the splash takes the boot config, then the home page opens. */
    static ActivityController<MainActivity> launch() throws Exception {
        returningUser();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // kf_url comes from the boot config; waiting until it is non-empty means the later request
        // has an address to carry.
        waitFor(() -> !PrefsUtil.getString(splash, "kf_url", "").isEmpty());
        // Idling 1600 ms lets the splash start its next activity, whose intent is then used to
        // build MainActivity.
        idle(1600);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    static MainActivity home() throws Exception {
        return launch().get();
    }

    private static CustomerServiceDialog openDialog(MainActivity main) {
        main.findViewById(R.id.ll_file_service).performClick();
        CustomerServiceDialog dialog = (CustomerServiceDialog) ShadowDialog.getLatestDialog();
        // The message is checked on every open so each test knows the right dialog is showing
        // before it taps a button.
        assertEquals("是否前往微信联系人工客服？", dialog.messageView.getText().toString());
        return dialog;
    }

    @Test
    public void withoutWeChatInstalledTheUserIsToldAndNothingOpens() throws Exception {
        MainActivity main = home();
        CustomerServiceDialog dialog = openDialog(main);
        // Cancel only closes the dialog: no toast follows.
        dialog.findViewById(R.id.cancel_view).performClick();
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        dialog = openDialog(main);
        // With WeChat absent, confirm closes the dialog, shows the failure string, and the SDK
        // logs "not installed" under its own tag.
        dialog.findViewById(R.id.confirm_view).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(main.getString(R.string.open_customer_service_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.contains("not installed")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void weChatIsAskedForTheServiceChatOfTheBootConfig() throws Exception {
        MainActivity main = home();
        // The real api is kept so the proxy can forward every other call to it and the finally
        // block can put it back.
        IWXAPI real = BaseApplication.wechatApi;
        List<Object> sent = new ArrayList<>();
        // What an installed WeChat that supports the service chat answers.
        BaseApplication.wechatApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getWXAppSupportAPI":
                            // Reporting exactly the SDK's SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT level
                            // makes the installed version look new enough for the service chat.
                            return Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT;
                        case "sendReq":
                            // sendReq answers a boolean; List.add returns true, so the send looks
                            // accepted while the request is kept for checking.
                            return sent.add(args[0]);
                        default:
                            return method.invoke(real, args);
                    }
                });
        try {
            openDialog(main).findViewById(R.id.confirm_view).performClick();
        } finally {
            // Restoring in finally keeps the static api intact for later tests even when the click
            // throws.
            BaseApplication.wechatApi = real;
        }
        // sent.get(0) throws if nothing was sent, which fails the test.
        WXOpenCustomerServiceChat.Req req = (WXOpenCustomerServiceChat.Req) sent.get(0);
        // Both fields come from the boot config: corpId "stub-kf" and the server's /kf address.
        assertEquals("stub-kf", req.corpId);
        assertEquals(server.baseUrl() + "/kf", req.url);
        assertEquals(main.getString(R.string.opening_customer_service), ShadowToast.getTextOfLatestToast());
    }
}
