/*
 * Checks that the app id from the boot config reaches the WeChat SDK when WeChat's refresh
 * broadcast arrives. The splash loads the config into preferences and into
 * BaseApplication.wxAppId. The test then resolves the receiver declared for that action and calls
 * it directly. Finally it reads the SDK's log lines to see which app id the SDK used and that
 * registration failed.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import utils.PrefsUtil;

/** WeChat's refresh broadcast registers the app with the WeChat SDK. */
@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest extends StandInTest {

    @Test
    public void weChatsRefreshBroadcastRegistersTheBootConfigAppId() throws Exception {
        // Sets first_launch to false before the splash is built, as for a returning user.
        PrefsUtil.putBoolean(BaseApplication.appContext, "first_launch", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the stored app_config contains the app id; the next line expects the same id
        // in wxAppId.
        waitFor(() -> PrefsUtil.getString(splash, "app_config", "").contains("wxstubstubkey"));
        assertEquals("wxstubstubkey", BaseApplication.wxAppId);

        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Clearing the log first means only lines written during this onReceive are matched below.
        ShadowLog.clear();
        // The system hands WeChat's broadcast to the receiver the manifest declares for it.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(refresh, 0);
        assertEquals(1, receivers.size());
        // The receiver is created by reflection from the resolved class name and called directly
        // with the application context.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance();
        receiver.onReceive(app, refresh);
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.PaySdk.WXFactory").stream()
                .anyMatch(l -> l.msg.equals("createWXAPI, appId = wxstubstubkey, checkSignature = true")));
        // No WeChat app is installed here, so the SDK refuses to register.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.equals("register app failed for wechat app signature check failed")));
    }
}
