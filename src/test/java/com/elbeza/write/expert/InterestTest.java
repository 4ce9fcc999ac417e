/*
 * Sets first_launch to false and launches the splash. After its 1600 ms delay, the test follows it
 * to InterestActivity and taps tags by their shown names. Submitting picked tags stores their ids
 * as the server user's labels, sets config_interest and opens MainActivity. Skipping also opens
 * MainActivity, and a later splash launch goes there directly. Confirming with no tag selected
 * shows a toast, keeps the page open and records no server event.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.view.activity.InterestActivity;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import utils.PrefsUtil;

/** Interest tags, opened by the splash until they are submitted or skipped. */
@RunWith(RobolectricTestRunner.class)
public class InterestTest extends HomeShellTest {

    private static InterestActivity openTags() throws Exception {
        PrefsUtil.putBoolean(BaseApplication.appContext, "first_launch", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1600);
        InterestActivity a = follow(splash, InterestActivity.class);
        // Waits for the tags to load, then idles so the grid lays out its children for tap().
        waitFor(() -> a.interestAdapter.getData().size() > 0);
        idle(100);
        return a;
    }

    /** Taps the tag showing the name, as the user taps it in the tag grid. */
    private static void tap(InterestActivity a, String name) {
        RecyclerView tags = a.findViewById(R.id.rv_tags);
        // Searches only the grid's current children, so a tag not laid out on screen fails with an
        // AssertionError.
        for (int i = 0; i < tags.getChildCount(); i++) {
            View item = tags.getChildAt(i);
            if (name.contentEquals(((TextView) item.findViewById(R.id.interest_name)).getText())) {
                item.performClick();
                idle(50);
                return;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    @Test
    public void pickedTagsAreSubmittedAndTheHomeOpens() throws Exception {
        State.User user = signIn("13900000301");
        InterestActivity a = openTags();
        tap(a, "营销文案");
        tap(a, "配音");
        a.findViewById(R.id.tv_confirm).performClick();
        waitFor(a::isFinishing);
        // The ids arrive in tap order: "营销文案" then "配音" give "12", "21".
        assertEquals(Arrays.asList("12", "21"), user.labels);
        assertTrue(PrefsUtil.getBoolean(a, "config_interest", false));
        assertEquals(MainActivity.class.getName(), opened(a));
    }

    @Test
    public void skippingOpensTheHomeAndLaterLaunchesGoStraightThere() throws Exception {
        InterestActivity a = openTags();
        a.findViewById(R.id.tv_skip).performClick();
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), opened(a));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1600);
        assertEquals(MainActivity.class.getName(), opened(splash));
    }

    @Test
    public void confirmingWithNoTagPickedAsksForOne() throws Exception {
        InterestActivity a = openTags();
        int events = server.state().events().size();
        tap(a, "工作总结");
        // A second tap on the same tag unselects it, leaving nothing picked.
        tap(a, "工作总结");
        a.findViewById(R.id.tv_confirm).performClick();
        idle(500);
        assertEquals("请至少选择一个感兴趣的写作类型", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The server's event count is unchanged, so the empty confirm sent nothing.
        assertEquals(events, server.state().events().size());
    }
}
