/*
 * Drives the home page's new-user coupon under Robolectric against the test server. Each test
 * signs up a user, or opens home signed out, through AccountSteps.home and then checks which
 * coupon UI appears. The coupon helper waits for the CouponDialog fragment before a test reads its
 * binding. The tests cover claiming the coupon, closing it, the signed-out case, and the fallback
 * offer when the user has no coupon left.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialog.CouponDialog;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import databinding.CouponBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.State;
import utils.PrefsUtil;

/** The new-user coupon on the home page. */
@RunWith(RobolectricTestRunner.class)
public class NewUserCouponTest extends StandInTest {

    /**
     * Waits until the fragment tagged "CouponDialog" is added, then idles 100 ms so its views are
     * bound before the caller casts its binding. waitFor only reports the condition, so the
     * fragment is looked up again for the return value.
     */
    private static CouponDialog coupon(MainActivity a) throws Exception {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("CouponDialog") != null);
        idle(100);
        return (CouponDialog) a.getSupportFragmentManager().findFragmentByTag("CouponDialog");
    }

    @Test
    public void newUserClaimsTheCouponAndGoesToOpenVip() throws Exception {
        MainActivity a = AccountSteps.home(server.state().signUp("13900000901").uid);
        CouponDialog dialog = coupon(a);
        CouponBinding b = (CouponBinding) dialog.binding;
        // The stand-in gives a new user a 1001 coupon of 10 off 68 first, then a 1002 one.
        assertEquals("10", b.amountText.getText().toString());
        assertEquals("满68减10", b.ruleText.getText().toString());
        b.confirmButton.performClick();
        // peekNextStartedActivity leaves the intent queued, so this polling does not consume the
        // intent that getNextStartedActivity reads below.
        waitFor(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && OpenVipActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("新人优惠券", next.getStringExtra("analytics_source"));
        // Either check passes, because the dismissal may still be in progress when OpenVipActivity
        // starts.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void closingTheCouponCountsItAndOpensNothing() throws Exception {
        MainActivity a = AccountSteps.home(server.state().signUp("13900000902").uid);
        ((CouponBinding) coupon(a).binding).closeButton.performClick();
        idle(500);
        // The close tap records the shown coupon in the coupon_count preference, so one close
        // reads back as 1.
        assertEquals(1, PrefsUtil.getInt(a, 0, "coupon_count"));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("CouponDialog"));
        // Closing the coupon must start nothing, so the started-activity queue is empty.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aSignedOutUserIsOfferedNoCoupon() throws Exception {
        MainActivity a = AccountSteps.home(null);
        // The tones preference becomes non-empty once the home page's common parameters have
        // loaded. The extra 500 ms gives any coupon request time to show a dialog before its
        // absence is checked.
        waitFor(() -> !PrefsUtil.getString(a, "common_param_tones", "").isEmpty());
        idle(500);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("CouponDialog"));
    }

    @Test
    public void withNoCouponLeftTheFirstCouponOfferIsShown() throws Exception {
        State.User u = server.state().signUp("13900000903");
        // The user's coupons are set to have run out before home opens, so the new-user coupon
        // path has nothing to offer.
        server.state().couponsRunOutIn(u.uid, -1000);
        // the offer's text and link (nothing in the app stores them yet)
        PrefsUtil.putString(BaseApplication.appContext, PrefsUtil.KEY_COUPON_TEXT, "开通会员首单立减");
        MainActivity a = AccountSteps.home(u.uid);
        // The fallback offer is a plain AlertDialog, and its message view shows the text seeded
        // under KEY_COUPON_TEXT above.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开通会员首单立减", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("CouponDialog"));
    }
}
