/*
 * Tests the settings page opened from the drawer's settings button, using the inherited helpers
 * `home`, `signedIn`, `fromDrawer`, `confirm` and `started`. Each test acts through view clicks
 * and then checks one outcome: the cache folder, the login preference, row visibility, the stub
 * server's user record or the activity started. The inviter tests drive `BindPidFragment` through
 * its binding and read the toast, which depends on the server's answer.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.dialog.BindPidFragment;
import com.elbeza.write.expert.mvvm.view.activity.AboutActivity;
import com.elbeza.write.expert.mvvm.view.activity.ConsumeRecordActivity;
import com.elbeza.write.expert.mvvm.view.activity.ExchangeVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.LogOffActivity;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;
import com.elbeza.write.expert.mvvm.view.activity.VersionActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;
import databinding.BindPidDialogBinding;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import toast.ToastUtil;
import utils.PrefsUtil;

/** The settings page, from the drawer's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountSteps {

    private static SettingsActivity settings(MainActivity home) {
        return fromDrawer(home, R.id.settings_button, SettingsActivity.class);
    }

    /** Opens the bind-inviter dialog, types the code and taps bind; the dialog is returned. */
    private static BindPidFragment bind(SettingsActivity page, String code) {
        // Idles 100 ms so the dialog tagged "BindParentFragment" is added before its binding is
        // used. The dialog is returned even when the tap leaves it open, so callers can check
        // `isShowing`.
        page.findViewById(R.id.bind_pid_item).performClick();
        idle(100);
        BindPidFragment dialog = (BindPidFragment) page.getSupportFragmentManager().findFragmentByTag("BindParentFragment");
        BindPidDialogBinding b = (BindPidDialogBinding) dialog.binding;
        b.codeEdit.setText(code);
        b.tvBind.performClick();
        return dialog;
    }

    private static void waitForToast(String text) throws InterruptedException {
        // The bind result arrives after a server call, so the latest toast is polled rather than
        // read once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SettingsActivity page = settings(home(null));
        File junk = new File(page.getCacheDir(), "junk.txt");
        // A three-byte file is written to the cache folder first, so its removal after the
        // confirmed clear is visible.
        Files.write(junk.toPath(), new byte[]{1, 2, 3});
        page.findViewById(R.id.clear_cache_item).performClick();
        confirm();
        assertFalse(junk.exists());
        assertEquals(page.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheLoginAndHidesTheAccountRows() throws Exception {
        SettingsActivity page = settings(signedIn("13800138021"));
        page.findViewById(R.id.logout_item).performClick();
        confirm();
        assertFalse(PrefsUtil.isLogin(page));
        assertEquals(View.GONE, page.findViewById(R.id.account_item).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.logout_item).getVisibility());
    }

    @Test
    public void bindsAnInviterOnlyOnce() throws Exception {
        State.User inviter = server.state().signUp("13800138022");
        State.User other = server.state().signUp("13800138023");
        MainActivity home = signedIn("13800138024");
        SettingsActivity page = settings(home);
        // The code is padded with spaces and still binds, so the input is trimmed. After success
        // the loading dialog is cleared and the bind row is hidden.
        bind(page, " " + inviter.uid + " ");
        waitForToast("绑定成功");
        assertNull(ToastUtil.loadingDialog);
        assertEquals(inviter.uid, server.state().user(PrefsUtil.getUserId(page)).parentid);
        assertEquals(View.GONE, page.findViewById(R.id.bind_pid_item).getVisibility());
        page.finish();
        // A second bind on a reopened page, with another user's uid, is refused with a toast
        // naming the existing inviter, and `parentid` keeps the first inviter.
        bind(settings(home), other.uid);
        waitForToast("绑定失败，您已绑定id为" + inviter.uid + "的用户");
        assertEquals(inviter.uid, server.state().user(PrefsUtil.getUserId(page)).parentid);
    }

    @Test
    public void anEmptyUnknownOrOwnCodeIsRefused() throws Exception {
        SettingsActivity page = settings(signedIn("13800138025"));
        // A code of spaces alone is refused at once and the dialog stays showing, so it is
        // dismissed by hand before the next attempt.
        BindPidFragment dialog = bind(page, "  ");
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismiss();
        // A leading "0" makes the code differ from every uid, e.g. "057" for uid "57". Own uid is
        // refused separately, and `parentid` stays "".
        bind(page, "0" + PrefsUtil.getUserId(page));
        waitForToast("绑定失败，您输入的邀请码有误");
        bind(page, PrefsUtil.getUserId(page));
        waitForToast("绑定失败，不能绑定自己哦");
        assertEquals("", server.state().user(PrefsUtil.getUserId(page)).parentid);
    }

    @Test
    public void theEntriesOpenTheirScreens() throws Exception {
        SettingsActivity page = settings(signedIn("13800138026"));
        // The entries and the screens they open are paired by index. The two web entries are
        // checked for their title and url string resources passed as extras.
        int[] entries = {R.id.vip_item, R.id.consume_item, R.id.about_item, R.id.log_off_item, R.id.version_item};
        Class<?>[] screens = {ExchangeVipActivity.class, ConsumeRecordActivity.class, AboutActivity.class,
                LogOffActivity.class, VersionActivity.class};
        for (int i = 0; i < entries.length; i++) {
            page.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), started(page));
        }
        int[][] webPages = {{R.id.web_terms_item, R.string.web_terms_title, R.string.web_terms_url},
                {R.id.web_privacy_item, R.string.web_privacy_title, R.string.web_privacy_url}};
        for (int[] web : webPages) {
            page.findViewById(web[0]).performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(page.getString(web[1]), next.getStringExtra("title"));
            assertEquals(page.getString(web[2]), next.getStringExtra("url"));
        }
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() throws Exception {
        // With no user signed in the account row is hidden, and each of the three entries starts
        // `LoginActivity` instead of its screen.
        SettingsActivity page = settings(home(null));
        assertEquals(View.GONE, page.findViewById(R.id.account_item).getVisibility());
        for (int entry : new int[]{R.id.vip_item, R.id.bind_pid_item, R.id.consume_item}) {
            page.findViewById(entry).performClick();
            assertEquals(LoginActivity.class.getName(), started(page));
        }
    }
}
