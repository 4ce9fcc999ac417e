/*
 * Drives the splash screen under Robolectric through consent and start-up routing. On a first
 * launch the agreement dialog appears. Refusing it brings up a second dialog and leaves the
 * first-launch flag set. Agreeing clears the flag, sets up the WeChat API and later starts the
 * interest-tag screen. For a returning user the splash fills two preference lists, counts the
 * launch and opens home after a delay.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.InterestActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import utils.PrefsUtil;

/** Launch and consent. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends StandInTest {

    /**
     * Looks the dialog up by its fragment tag and casts it. A tag the splash does not use gives
     * null here, which fails the test with a NullPointerException.
     */
    private static DialogFragment dialog(SplashActivity a, String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void firstLaunchAsksConsentAndRefusingAsksAgain() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        DialogFragment agreement = dialog(a, "AgreementDialogFragment");
        assertTrue(agreement.getDialog().isShowing());
        agreement.getDialog().findViewById(R.id.cancel_view).performClick();
        idle(100);
        assertTrue(dialog(a, "AgreementAgainFragment").getDialog().isShowing());
        // The default true also passes when the flag was never written, so refusing must not store
        // false.
        assertTrue(PrefsUtil.getBoolean(a, "first_launch", true));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void agreeingStartsTheSdksAndOpensTheInterestTags() throws Exception {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(100);
        dialog(a, "AgreementDialogFragment").getDialog().findViewById(R.id.confirm_view).performClick();
        assertFalse(PrefsUtil.getBoolean(a, "first_launch", true));
        assertNotNull(BaseApplication.wxApi);
        // Polls with short idles because the interest screen is started only after asynchronous
        // start-up work.
        waitFor(() -> {
            idle(200);
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && InterestActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void laterLaunchPreloadsAndOpensTheHomeAfterADelay() throws Exception {
        returningUser();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until both preload strings are non-empty, so the launch count and routing are
        // checked only after the requests have returned.
        waitFor(() -> !PrefsUtil.getString(a, "make_speakers", "").isEmpty()
                && !PrefsUtil.getString(a, "default_smarts", "").isEmpty());
        assertEquals(1, PrefsUtil.getInt(a, 0, "app_launch_times"));
        // Idles past the splash delay so the home screen has been started.
        idle(1600);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
