/*
 * Exercises the VIP purchase page end to end. vipPage opens the page from the home drawer and
 * waits until the four plans are loaded and, for a signed-in user, the current VIP type. order
 * picks a plan, a payment row and the agreement, submits, and waits for a new order id. The tests
 * read or change the test server's state by marking orders paid, granting VIP and running coupons
 * out. Payment results arrive through the Alipay PayTask test hook or, for WeChat, as a PayResp
 * delivered to WXPayEntryActivity.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.OpenVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;
import com.elbeza.write.expert.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import app.dialog.CouponDialogFragment;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import app.databinding.CouponBinding;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** Open or renew VIP (OpenVipActivity, from the drawer's VIP card). */
@RunWith(RobolectricTestRunner.class)
public class OpenVipTest extends ChatSteps {

    /** The VIP page of a signed-in user, opened from the drawer's VIP card, with its prices and coupons loaded. */
    private static OpenVipActivity vipPage(State.User user) throws Exception {
        // A null user opens home signed out. The page still loads its plans, so the wait below
        // skips the VIP-type check in that case.
        MainActivity home = home(user == null ? null : user.uid);
        // The left toolbar icon opens the drawer, and 300 ms of idling lets it open before the VIP
        // card inside it is tapped.
        home.findViewById(R.id.iv_left).performClick();
        idle(300);
        home.findViewById(R.id.vip_card).performClick();
        OpenVipActivity vip = page(home, OpenVipActivity.class);
        // The page is ready once its adapter holds four plans; the tests index plans 0 and 1 of
        // that list.
        waitFor(() -> vip.vipCenterAdapter.getData().size() == 4 && (user == null || vip.currentVipType != null));
        return vip;
    }

    private static String submitText(OpenVipActivity vip) {
        return ((TextView) vip.findViewById(R.id.submitButton)).getText().toString();
    }

    /** Picks a plan in the price list, ticks the agreement and taps submit, until the order is made. */
    private static void order(OpenVipActivity vip, int plan, int payLayout) throws Exception {
        // The previous id is kept so that a second order on the same page waits for a new id,
        // instead of returning at once on the old one.
        String before = vip.orderId;
        ((RecyclerView) vip.findViewById(R.id.vip_center_list)).findViewHolderForAdapterPosition(plan).itemView.performClick();
        vip.findViewById(payLayout).performClick();
        ((CheckBox) vip.findViewById(R.id.agree_check_box)).setChecked(true);
        vip.findViewById(R.id.submitButton).performClick();
        waitFor(() -> vip.orderId != null && !vip.orderId.equals(before));
    }

    /** The title of the first coupon's row, once the list has laid it out. */
    private static View couponTitle(OpenVipActivity vip) throws Exception {
        RecyclerView coupons = vip.findViewById(R.id.coupon_list);
        // Each poll idles the main looper for 100 ms so the coupon list gets laid out; before
        // that, position 0 has no view holder.
        waitFor(() -> {
            idle(100);
            return coupons.findViewHolderForAdapterPosition(0) != null;
        });
        return coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_coupon_title);
    }

    private static void back(OpenVipActivity vip) {
        // Only an ACTION_DOWN back event is dispatched, and the tests that call this rely on the
        // page reacting to that event alone.
        vip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** WeChat's answer to the PayReq, sent through the SDK's own channel as WeChat does. */
    private static WXPayEntryActivity wechatPays(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // LoginTest.wechatSends wraps the PayResp in an intent addressed to the package's
        // .wxapi.WXPayEntryActivity. setup() then runs that activity through create and resume, so
        // it handles the response.
        Intent intent = LoginTest.wechatSends(resp, BaseApplication.appContext.getPackageName() + ".wxapi.WXPayEntryActivity");
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aUserPaysTheQuarterPlanWithTheNewUserCouponThroughWechat() throws Exception {
        State.User user = server.state().signUp("13900001501");
        OpenVipActivity vip = vipPage(user);
        waitFor(() -> vip.selectedCoupon != null);
        assertEquals("立即开通", submitText(vip)); // the first plan (30) is below the coupon's 68
        ((RecyclerView) vip.findViewById(R.id.vip_center_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the coupon title toggles the selection, so this tap deselects the coupon and the
        // label loses its discount.
        couponTitle(vip).performClick(); // the coupon dropped
        assertEquals("立即开通", submitText(vip));
        couponTitle(vip).performClick(); // and chosen again
        // Plan 1 costs 68. With the 10-off coupon the label shows 68 − 10 = 58 and the 10 saved.
        assertEquals("以58元开通（优惠10元）", submitText(vip));
        order(vip, 1, R.id.wechatLayout);
        assertEquals("以58元开通（优惠10元)", submitText(vip)); // the plan tap writes ")"
        Map<String, Object> order = server.state().order(vip.orderId);
        // The order carries the discounted 58.00 and paytype "2", which is the code sent for the
        // WeChat row.
        assertEquals("58.00", order.get("rmb"));
        assertEquals("2", order.get("paytype"));
        // The order is marked paid before WeChat answers, so the page's confirmation finds it
        // paid. errCode 0 is WeChat's success code.
        server.state().markPaid(vip.orderId); // the payment provider's notice
        wechatPays(0);
        waitFor(() -> vip.getSupportFragmentManager().findFragmentByTag("OpenSucceedDialogFragment") != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Paying for plan 1 leaves the user with VIP type "2".
        assertEquals("2", user.vip());
    }

    @Test
    public void alipayLeftUnpaidCancelsTheOrderAndAFailureOrAnUnconfirmedPaymentIsNotVip() throws Exception {
        State.User user = server.state().signUp("13900001502");
        OpenVipActivity vip = vipPage(user);
        order(vip, 0, R.id.alipayLayout); // the billing stand-in answers unpaid (6001)
        // Status "2" is what the server records for an order left unpaid, and the amount stays at
        // plan 0's 30.00.
        waitFor(() -> "2".equals(server.state().order(vip.orderId).get("status")));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals("30.00", server.state().order(vip.orderId).get("rmb"));
        // setNextResultForTest sets the status code PayTask reports for the next pay call, and
        // 4000 ends in the failure toast.
        PayTask.setNextResultForTest("4000");
        order(vip, 0, R.id.alipayLayout);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        PayTask.setNextResultForTest("9000"); // Alipay says paid, but the server got no notice
        order(vip, 0, R.id.alipayLayout);
        waitFor(() -> "正在处理中,请稍后进入查看".equals(ShadowToast.getTextOfLatestToast()));
        // Without markPaid the order stays at status "0" and the user at VIP "0", even though
        // Alipay reported 9000.
        assertEquals("0", server.state().order(vip.orderId).get("status"));
        assertEquals("0", user.vip());
    }

    @Test
    public void submitNeedsALoginAndTheAgreementAndIsRefusedToAPermanentVip() throws Exception {
        OpenVipActivity out = vipPage(null);
        out.findViewById(R.id.submitButton).performClick();
        // Signed out, submit starts the login page and creates no order.
        assertEquals(LoginActivity.class.getName(), started(out));
        State.User user = server.state().signUp("13900001503");
        OpenVipActivity vip = vipPage(user);
        vip.findViewById(R.id.submitButton).performClick(); // the agreement left unticked
        idle(100);
        // With the agreement unticked, submit shows the AgreeAutoFragment dialog instead of
        // ordering.
        DialogFragment agree = (DialogFragment) vip.getSupportFragmentManager().findFragmentByTag("AgreeAutoFragment");
        assertNull(vip.orderId);
        // The dialog's agree button ticks the checkbox and carries on with the submit, so an order
        // id appears.
        agree.getDialog().findViewById(R.id.tv_agree).performClick(); // "agree and continue"
        waitFor(() -> vip.orderId != null);
        assertTrue(((CheckBox) vip.findViewById(R.id.agree_check_box)).isChecked());
        State.User permanent = server.state().signUp("13900001504");
        // A user granted VIP type "4" gets the permanent-member label on the page, and submit is
        // refused.
        server.state().grantVip(permanent, "4", 0);
        OpenVipActivity forever = vipPage(permanent);
        assertEquals("永久会员", ((TextView) forever.findViewById(R.id.tv_vip_info)).getText().toString());
        ((CheckBox) forever.findViewById(R.id.agree_check_box)).setChecked(true);
        forever.findViewById(R.id.submitButton).performClick();
        assertEquals("您已是永久VIP", ShadowToast.getTextOfLatestToast());
        // The refusal is only a toast; no order is created.
        assertNull(forever.orderId);
    }

    @Test
    public void theUserAgreementLinkOpensTheAgreementPage() throws Exception {
        OpenVipActivity vip = vipPage(null);
        TextView line = vip.findViewById(R.id.user_agreement_text);
        Spanned text = (Spanned) line.getText();
        // The first clickable span in the agreement line is the user-agreement link, and its range
        // must cover exactly the quoted title.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Clicking the span directly starts WebViewActivity, which assertPage checks against the
        // agreement's string resources.
        link.onClick(line);
        WebViewActivity page = page(vip, WebViewActivity.class);
        WebPagesTest.assertPage(page, R.string.user_agreement, R.string.user_service_agreement);
    }

    @Test
    public void theFirstBackOffersTheRetentionCouponWhichTheUserClaims() throws Exception {
        State.User user = server.state().signUp("13900001505");
        server.state().couponsRunOutIn(user.uid, 0); // the new-user coupons ran out: a user holding one is let go without an offer
        OpenVipActivity vip = vipPage(user);
        // awaitQuiet waits for the pending loads, so the back press below is judged with the
        // coupon state already known.
        awaitQuiet(); // the user's info and coupons loaded
        back(vip);
        // The first back shows the retention offer, tagged FullCouponFragment, instead of
        // finishing the page.
        waitFor(() -> vip.getSupportFragmentManager().findFragmentByTag("FullCouponFragment") != null);
        CouponDialogFragment offer = (CouponDialogFragment) vip.getSupportFragmentManager().findFragmentByTag("FullCouponFragment");
        assertEquals("15", ((CouponBinding) offer.binding).amountText.getText().toString());
        assertTrue(!vip.isFinishing());
        ((CouponBinding) offer.binding).receiveButton.performClick();
        waitFor(() -> "恭喜您，领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server records the claimed coupon under subtype 1101 with its _claimed flag set.
        assertTrue(server.state().coupons(user.uid).stream().anyMatch(c -> "1101".equals(c.get("cjsubtype")) && (Boolean) c.get("_claimed")));
        back(vip);
        // Once the offer has been used, a second back finishes the page.
        assertTrue(vip.isFinishing());
    }

    @Test
    public void aCouponThatRunsOutLeavesThePage() throws Exception {
        State.User user = server.state().signUp("13900001506");
        // The coupon is set to expire 2500 ms from now on the server's clock.
        server.state().couponsRunOutIn(user.uid, 2500);
        OpenVipActivity vip = vipPage(user);
        waitFor(() -> vip.selectedCoupon != null);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.coupon_layout).getVisibility());
        // The real sleep moves past the server's wall-clock expiry, and idling 3000 ms then
        // advances the page's countdown on the looper clock. Both are needed before the coupon
        // clears.
        Thread.sleep(2600); // the server's time passes
        idle(3000); // and the page's countdown
        waitFor(() -> vip.selectedCoupon == null);
        // An expired coupon hides the whole coupon section.
        assertEquals(View.GONE, vip.findViewById(R.id.coupon_layout).getVisibility());
    }
}
