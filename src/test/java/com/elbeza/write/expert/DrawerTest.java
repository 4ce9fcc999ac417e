/*
 * Tests the drawer that the hub's top-left button reveals: the user card, the three record tabs
 * and the buttons that open other screens. openDrawer taps the button, idles and checks the drawer
 * fragment is no longer hidden. text reads a label inside the drawer and title reads a tab page's
 * first title row. The first test seeds the server with a saved work, a chat and a dub work
 * through direct calls before opening the drawer, so each tab has one known title to wait for.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportListActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;
import com.elbeza.write.expert.mvvm.view.activity.UserInfoActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.State;
import utils.PrefsUtil;

/** The drawer (HomeTabsFragment), opened from the hub's top-left button. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends HomeShellTest {

    private static MainActivity openDrawer() {
        MainActivity home = openHome();
        home.findViewById(R.id.iv_left).performClick();
        idle(100);
        // If the drawer fragment were still hidden, every later label lookup would read views the
        // user cannot see, so this check fails early.
        assertFalse(home.homeTabsFragment.isHidden());
        return home;
    }

    private static String text(MainActivity home, int id) {
        return ((TextView) home.homeTabsFragment.getView().findViewById(id)).getText().toString();
    }

    private static String title(Fragment page) {
        // A tab page may have no view yet, or no title row loaded; either case yields null, so the
        // caller's waitFor keeps polling instead of throwing.
        TextView title = page.getView() == null ? null : page.getView().findViewById(R.id.tv_title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void drawerShowsTheSignedInUserAndTheirRecords() throws Exception {
        State.User user = signIn("13900000501");
        // Membership type "3" for 365 days; the card must then show user.vipUntil formatted as
        // yyyy-MM-dd.
        server.state().grantVip(user, "3", 365);
        // The query strings are built by hand, so the Chinese names are URL-encoded as UTF-8 while
        // plain values go as they are.
        call("works/savework", "uid=" + user.uid + "&wkname=" + URLEncoder.encode("周报", "UTF-8") + "&beforetext=a&aftertext=b&physiid=000009");
        call("gpt/chatinfo/createchat", "uid=" + user.uid + "&oppositeid=s101&aitype=1");
        call("works/makeworks", "uid=" + user.uid + "&make_works_request=" + URLEncoder.encode("[{\"wkname\":\"晨读\"}]", "UTF-8"));
        MainActivity home = openDrawer();
        // login{active}: the first refresh says "1", and the app stores the new state "0"
        waitFor(() -> "0".equals(PrefsUtil.getString(home, "user_active", "")));
        // reduce((a, b) -> b) keeps the last login event for this user, the one from this drawer's
        // refresh; get() fails if none was logged.
        Map<String, Object> login = server.state().events().stream()
                .filter(e -> "login".equals(e.get("event")) && user.uid.equals(e.get("uid"))).reduce((a, b) -> b).get();
        assertEquals("1", login.get("active"));
        assertEquals(user.nickname, text(home, R.id.nickname_text));
        assertEquals("ID：" + user.id, text(home, R.id.id_text));
        assertEquals("会员有效期至：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.vipUntil)), text(home, R.id.vip_status_text));
        // With a timed membership the action label offers renewal; for a permanent one it is
        // hidden, as the next test checks.
        assertEquals("去续费", text(home, R.id.vip_action_text));
        // the tabs: writing records, chat records, dub works, each with what the user made
        SlidingTabLayout tabs = home.homeTabsFragment.getView().findViewById(R.id.tab_layout);
        String[] made = {"周报", "周报助手", "晨读"};
        for (int i = 0; i < made.length; i++) {
            ((View) tabs.getTitleView(i).getParent()).performClick();
            Fragment page = (Fragment) home.homeTabsFragment.fragments.get(i);
            // Copied to a local that never changes so the lambda below can capture it.
            String expected = made[i];
            // The page's first title row fills in later, so the test polls for it rather than
            // reading it at once.
            waitFor(() -> expected.equals(title(page)));
            assertEquals(home.homeTabsFragment.tabTitles[i], tabs.getTitleView(i).getText().toString());
        }
    }

    @Test
    public void permanentMembersCardSaysSo() throws Exception {
        State.User user = signIn("13900000502");
        // Type "4" with 0 days makes the card read as permanent and hides the action label.
        server.state().grantVip(user, "4", 0);
        MainActivity home = openDrawer();
        waitFor(() -> "永久会员".equals(text(home, R.id.vip_status_text)));
        assertEquals(View.GONE, home.homeTabsFragment.getView().findViewById(R.id.vip_action_text).getVisibility());
        home.findViewById(R.id.user_info_card).performClick();
        assertEquals(UserInfoActivity.class.getName(), opened(home));
    }

    @Test
    public void signedOutCardAsksToSignInAndTheButtonsOpenTheirScreens() {
        MainActivity home = openDrawer();
        assertEquals("点击登录", text(home, R.id.nickname_text));
        // Signed out, the ID line is hidden rather than shown empty.
        assertEquals(View.GONE, home.findViewById(R.id.id_text).getVisibility());
        home.findViewById(R.id.user_info_card).performClick();
        assertEquals("com.elbeza.write.expert.mvvm.view.activity.LoginActivity", opened(home));
        home.findViewById(R.id.vip_card).performClick();
        Intent vip = shadowOf(home).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), vip.getComponent().getClassName());
        // The membership screen receives the source of the tap as analytics_source, and the report
        // list below receives reportType "1".
        assertEquals("开通会员卡片", vip.getStringExtra("analytics_source"));
        home.findViewById(R.id.report_button).performClick();
        Intent report = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportListActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("reportType"));
        home.findViewById(R.id.settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(), opened(home));
        // The shell's static controller brings the same activity back to resumed before the exit
        // button is tapped.
        HomeShellTest.home.pause().stop().restart().resume(); // the user leaves for the page and comes back
        home.findViewById(R.id.exit_button).performClick();
        idle(100);
        // Exit leaves the drawer fragment hidden again.
        assertTrue(home.homeTabsFragment.isHidden());
    }
}
