/*
 * Tests the profile page opened from the home drawer's user card. It covers nickname editing saved
 * through the toolbar, refused saves, logout, and the bind offers for an account that has neither
 * phone nor WeChat. Each test signs in through AccountSteps and compares the page with the test
 * server's user record.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.UserInfoActivity;
import databinding.UserInfoBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import utils.PrefsUtil;

/** The profile page, from the drawer's user card. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountSteps {

    private static UserInfoActivity profile(MainActivity home) {
        return fromDrawer(home, R.id.user_info_card, UserInfoActivity.class);
    }

    private static void save(UserInfoActivity page) {
        // Finds the toolbar's save item by its label and taps it.
        withText(page.findViewById(R.id.toolbar), page.getString(R.string.save)).performClick();
    }

    @Test
    public void editsTheNicknameThroughUpdateUserInfo() throws Exception {
        UserInfoActivity page = profile(signedIn("13800138011"));
        UserInfoBinding b = (UserInfoBinding) page.binding;
        State.User user = server.state().user(PrefsUtil.getUserId(page));
        assertEquals(user.nickname, b.nicknameEdit.getText().toString());
        assertEquals("13800138011", b.mobileText.getText().toString());
        // The two leading spaces survive the save: the server's nickname ends up equal to the raw,
        // untrimmed text.
        b.nicknameEdit.setText("  " + user.uid + "号写手");
        save(page);
        // A successful save finishes the page, so finishing shows that the server's answer has
        // arrived.
        waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.nickname_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("  " + user.uid + "号写手", user.nickname);
    }

    @Test
    public void anEmptyOrUnchangedNicknameIsNotSent() throws Exception {
        UserInfoActivity page = profile(signedIn("13800138012"));
        UserInfoBinding b = (UserInfoBinding) page.binding;
        State.User user = server.state().user(PrefsUtil.getUserId(page));
        String before = user.nickname;
        b.nicknameEdit.setText("");
        save(page);
        // An empty nickname is refused locally with a toast.
        assertEquals(page.getString(R.string.nickname_empty), ShadowToast.getTextOfLatestToast());
        b.nicknameEdit.setText(before);
        save(page);
        // A nickname equal to the stored one is refused with its own toast. Neither case reaches
        // the server, so 500 ms later the page is still open and the nickname is unchanged.
        assertEquals(page.getString(R.string.nickname_unchanged), ShadowToast.getTextOfLatestToast());
        idle(500);
        assertFalse(page.isFinishing());
        assertEquals(before, user.nickname);
    }

    @Test
    public void aNicknameTheServerRefusedIsSentAgainOnTheNextSave() throws Exception {
        UserInfoActivity page = profile(signedIn("13800138014"));
        // With the account closed on the server, the next update fails with the sign-in prompt
        // toast.
        HomeShellTest.call("user/logoff", "uid=" + PrefsUtil.getUserId(page)); // the account closed on another phone
        ((UserInfoBinding) page.binding).nicknameEdit.setText("新的笔名");
        save(page);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The toast is cleared so the second save has to raise the prompt again. The refused
        // nickname is not kept as the current one, so it still counts as changed and is sent
        // again.
        ShadowToast.reset();
        save(page);
        awaitQuiet();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheLogin() throws Exception {
        UserInfoActivity page = profile(signedIn("13800138013"));
        ((UserInfoBinding) page.binding).logoutText.performClick();
        // Logout asks for confirmation, and confirm() accepts that dialog before the login state
        // is checked.
        confirm();
        assertFalse(PrefsUtil.isLogin(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aUserWithoutPhoneOrWeChatIsOfferedToBindThem() throws Exception {
        // Signing in with an empty phone gives an account with neither phone nor WeChat bound, so
        // both rows show the bind label.
        UserInfoActivity page = profile(signedIn(""));
        UserInfoBinding b = (UserInfoBinding) page.binding;
        assertEquals(page.getString(R.string.go_bind), b.mobileText.getText().toString());
        assertEquals(page.getString(R.string.go_bind), b.wechatText.getText().toString());
        b.mobileText.performClick();
        Intent bind = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), bind.getComponent().getClassName());
        // The phone row opens the login page in bind mode, marked by the isBind extra.
        assertTrue(bind.getBooleanExtra("isBind", false));
        b.wechatText.performClick();
        // The WeChat row marks the next WeChat authorisation as a bind through the
        // login_or_bind_wx preference.
        assertEquals("bind", PrefsUtil.getString(page, "login_or_bind_wx", ""));
    }
}
