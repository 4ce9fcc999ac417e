/*
 * Covers account deletion, reached through settings from the home drawer. The helper walks from
 * home to settings to the log-off page, taps log off and returns the confirmation dialog. It hands
 * the page back through a one-element array, since a method returns only one value. Confirming
 * must remove the user on the test server and clear the local login. Cancelling leaves both in
 * place, and a signed-out user is told to log in first.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.dialog.TwoButtonDialog;
import com.elbeza.write.expert.mvvm.view.activity.LogOffActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;
import databinding.LogOffBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import utils.PrefsUtil;

/** Deleting the account, from settings. */
@RunWith(RobolectricTestRunner.class)
public class LogOffTest extends AccountSteps {

    /** Settings, then the log-off entry, then the page's log-off button: the dialog it shows. */
    private static TwoButtonDialog askToLogOff(MainActivity home, LogOffActivity[] page) {
        SettingsActivity settings = fromDrawer(home, R.id.settings_button, SettingsActivity.class);
        settings.findViewById(R.id.log_off_item).performClick();
        // Builds the log-off page that settings started and stores it in the caller's array.
        page[0] = opened(settings, LogOffActivity.class);
        ((LogOffBinding) page[0].binding).layoutLogOff.performClick();
        // Takes the newest dialog, and the title check makes sure it is the log-off prompt.
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals(page[0].getString(R.string.log_off_title), dialog.titleView.getText().toString());
        return dialog;
    }

    @Test
    public void confirmingDeletesTheAccountAndSignsOut() throws Exception {
        MainActivity home = signedIn("13800138031");
        String uid = PrefsUtil.getUserId(home);
        LogOffActivity[] page = new LogOffActivity[1];
        askToLogOff(home, page).confirmView.performClick();
        // Waiting for the page to finish gives the delete request time to return before the server
        // is checked.
        waitFor(page[0]::isFinishing);
        // The user record must be gone from the test server's state, not just signed out locally.
        assertNull(server.state().user(uid));
        assertFalse(PrefsUtil.isLogin(home));
    }

    @Test
    public void cancellingKeepsTheAccount() throws Exception {
        MainActivity home = signedIn("13800138032");
        LogOffActivity[] page = new LogOffActivity[1];
        askToLogOff(home, page).cancelView.performClick();
        // Idles so any late reaction to cancelling would already have happened before the asserts.
        idle(500);
        assertFalse(page[0].isFinishing());
        assertNotNull(server.state().user(PrefsUtil.getUserId(home)));
    }

    @Test
    public void aLoggedOutUserIsToldToLogInFirst() throws Exception {
        LogOffActivity[] page = new LogOffActivity[1];
        askToLogOff(home(null), page).confirmView.performClick();
        // The toast is awaited because the reply to a signed-out confirm may come asynchronously.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page[0].isFinishing());
    }
}
