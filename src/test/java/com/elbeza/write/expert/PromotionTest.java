/*
 * Covers the promotion center reached from the home page's tools row: dashboard totals, the invite
 * lists, account entries, agent sharing and withdrawals. Each scenario is built on the test server
 * with direct API calls that bind invites, pay VIP orders and bind WeChat. dashboardPage then
 * signs the user in through the uid preference and opens the dashboard from home. Pages reached
 * from the dashboard are built from the intents it starts, and lists are forced through a layout
 * pass before their rows are read. The commission figures asserted follow 30% of a direct invite's
 * purchase and 10% of a second-level one.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.view.activity.EnterAccountActivity;
import com.elbeza.write.expert.mvvm.view.activity.IncomeActivity;
import com.elbeza.write.expert.mvvm.view.activity.InviteActivity;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.PopularizeActivity;
import com.elbeza.write.expert.mvvm.view.activity.WithdrawActivity;
import com.elbeza.write.expert.mvvm.view.activity.WithdrawRecordActivity;
import com.elbeza.write.expert.wxapi.WXEntryActivity;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import aide.LevelListFragment;
import app.dialog.ContactDialog;
import app.dialog.SharePopularizeFragment;
import databinding.ActivityWithdrawBinding;
import databinding.ActivityWithdrawRecordBinding;
import databinding.EnterAccountBinding;
import databinding.FragmentLevelListBinding;
import databinding.InviteBinding;
import databinding.LevelBinding;
import databinding.PopularizeBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import utils.PrefsUtil;

/** Promotion income, invites and withdrawal, from the home page's tools row. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends HomeShellTest {

    /** A user who signed up with the inviter's code (bindPid) earlier. */
    private static State.User invited(State.User by, String phone) throws Exception {
        // The new user is linked to the inviter by the user/bindpid call, with the inviter's uid
        // as parentid. Nesting builds two levels: invited(invited(me, a), b) makes b a
        // second-level invite of me.
        State.User u = server.state().signUp(phone);
        call("user/bindpid", "uid=" + u.uid + "&parentid=" + by.uid);
        return u;
    }

    /** The user's VIP order of the plan, paid (the payment provider's notice). */
    private static void buys(State.User u, String viptype) throws Exception {
        // The order is created with paytype 2, and the answer's model.crgid is the order id.
        // markPaid then settles that order, so commissions are credited without going through any
        // payment UI.
        String answer = call("vip/createorder", "uid=" + u.uid + "&viptype=" + viptype + "&paytype=2");
        server.state().markPaid(JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("model").get("crgid").getAsString());
    }

    /** Home as the signed-in user, then the promotion dashboard. */
    private static ActivityController<PopularizeActivity> dashboardPage(State.User user) throws Exception {
        // Storing the uid signs the app in as this user before home opens.
        PrefsUtil.putString(BaseApplication.appContext, "uid", user.uid);
        MainActivity main = openHome();
        // The dashboard reads the user info that home fetches and stores, so this waits for it.
        waitFor(() -> PrefsUtil.getUserInfo(BaseApplication.appContext) != null); // the home page's user info
        // tapTool returns the intent that the tools-row tap started, and the dashboard is built
        // from it and run through setup.
        return Robolectric.buildActivity(PopularizeActivity.class, tapTool(main, "推广中心")).setup();
    }

    private static PopularizeActivity dashboard(State.User user) throws Exception {
        return dashboardPage(user).get();
    }

    @Test
    public void aUserNotSignedInIsSentToSignInFirst() {
        // Signed out, the same tap starts the login page instead.
        assertEquals(LoginActivity.class.getName(), tapTool(openHome(), "推广中心").getComponent().getClassName());
    }

    private static PopularizeBinding views(PopularizeActivity p) {
        return (PopularizeBinding) p.binding;
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    /** WeChat bound to the account earlier (the bind flow's server call). */
    private static void boundWeChat(State.User u) throws Exception {
        // The isbind=1 call, with a code derived from the uid, binds WeChat on the server without
        // the app's WeChat flow.
        call("user/wechatlogin", "uid=" + u.uid + "&isbind=1&code=wx-" + u.uid);
    }

    /** The withdraw page, opened from the dashboard's withdraw button. */
    private static ActivityController<WithdrawActivity> withdrawPage(State.User user) throws Exception {
        PopularizeActivity p = dashboard(user);
        views(p).tvWithdraw.performClick();
        // The withdraw button must start WithdrawActivity, and the page is then built from that
        // same intent.
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WithdrawActivity.class, next).setup();
    }

    /** The row view of the list at the adapter position, after a layout pass. */
    private static View row(RecyclerView list, int position) {
        // Measures the list at exactly 1080 by 4000 pixels and lays it out so the adapter binds
        // its rows. Without this pass, findViewHolderForAdapterPosition returns null on a list
        // that was never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String dialogText(Activity a, String tag, int id) {
        Fragment f = ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        // The fragment found by tag must already have its view, which is why callers idle after
        // the tap that shows it.
        return text(f.getView(), id);
    }

    /** What the QR image in the file says. */
    private static String qrText(String path) throws Exception {
        // Decodes the file to a bitmap and copies its pixels into an ARGB int array. ZXing's
        // QRCodeReader reads them through RGBLuminanceSource and HybridBinarizer and throws if it
        // finds no QR code.
        Bitmap b = BitmapFactory.decodeFile(path);
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void theDashboardCountsBothLevelsOfInvitesAndTheirPurchases() throws Exception {
        State.User me = signIn("13900001201");
        State.User son = invited(me, "13900001202");
        invited(me, "13900001203");
        State.User grandson = invited(son, "13900001204");
        buys(son, "1");      // 30 yuan, 30% to me
        buys(grandson, "2"); // 68 yuan, 10% to me
        PopularizeActivity p = dashboard(me);
        PopularizeBinding v = views(p);
        // Waits for the totals: three invites (son, the second invite and grandson), two purchases
        // of 30 + 68 = 98.00, and commission of 30 × 30% + 68 × 10% = 9.00 + 6.80 = 15.80, all
        // dated today.
        waitFor(() -> text(v.tvInviteCount).equals("邀请人数：3"));
        assertEquals("消费笔数：2", text(v.tvConsumeCount));
        assertEquals("消费金额：98.00", text(v.tvConsumeAmount));
        assertEquals("获得佣金：15.80", text(v.tvCommission));
        assertEquals("今日邀请：3", text(v.tvTodayInvite));
        assertEquals("今日佣金：15.80", text(v.tvTodayCommission));
        // The first-level tab narrows the figures to direct invites: two users and the 9.00 from
        // son's purchase.
        v.tvTabOne.performClick();
        assertEquals("邀请人数：2", text(v.tvInviteCount));
        assertEquals("获得佣金：9.00", text(v.tvCommission));
        // The second-level tab shows only grandson: one invite, his 68.00 purchase and the 6.80 it
        // earned.
        v.tvTabTwo.performClick();
        assertEquals("邀请人数：1", text(v.tvInviteCount));
        assertEquals("消费金额：68.00", text(v.tvConsumeAmount));
        assertEquals("获得佣金：6.80", text(v.tvCommission));
        waitFor(() -> text(v.firstRateText).equals("一级30%"));
        assertEquals("二级10%", text(v.secondRateText));
        // The cashable balance prints without a trailing zero, so 15.80 shows as 15.8, and the
        // invite count here is the two direct invites.
        waitFor(() -> text(v.cashableText).equals("15.8"));
        assertEquals("2", text(v.inviteCountText));

        // an agent shares the invitation as a QR image; WeChat is on the phone but not the real one
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes WeChat appear installed to the package
        // manager, yet the share below still ends in the not-installed toast.
        shadowOf(p.getPackageManager()).installPackage(weChat);
        // The share needs the invitation URL, which the dashboard stores in the invitation_url
        // preference after it loads.
        waitFor(() -> !PrefsUtil.getString(p, "invitation_url", "").isEmpty());
        v.tvAgent.performClick();
        idle(100);
        SharePopularizeFragment share = (SharePopularizeFragment) p.getSupportFragmentManager().findFragmentByTag("PopularizeDialogFragment");
        share.getView().findViewById(R.id.qr_share_layout).performClick();
        waitFor(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // pendingInfo holds the path of the saved QR image, whose content must be the server's
        // invite URL carrying the user's numeric id.
        assertEquals(server.baseUrl() + "/invite?aiwriteid=" + me.id, qrText(p.pendingInfo));
    }


    @Test
    public void theTotalIncomeAddsTheAmountsToTheCent() throws Exception {
        State.User me = signIn("13900001301");
        // The two balances are BigDecimal values: 0.10 cashable and 0.20 being withdrawn.
        me.cash = new BigDecimal("0.10");
        me.cashing = new BigDecimal("0.20");
        PopularizeBinding v = views(dashboard(me));
        waitFor(() -> text(v.cashingText).equals("0.2"));
        // The total must be exactly 0.3; adding the same amounts as doubles would give
        // 0.30000000000000004.
        assertEquals("0.3", text(v.totalIncomeText));
    }

    @Test
    public void theInviteScreenListsDirectInvitesAndTheirInvitesOnTwoTabs() throws Exception {
        State.User me = signIn("13900001221");
        State.User son = invited(me, "13900001222");
        State.User daughter = invited(me, "13900001223");
        State.User grandson = invited(daughter, "13900001224");
        PopularizeActivity p = dashboard(me);
        views(p).llInvite.performClick();
        // follow builds the activity the dashboard tap started, here the invite screen with its
        // two tab fragments.
        InviteActivity invite = follow(p, InviteActivity.class);
        assertEquals("下级", ((InviteBinding) invite.binding).tabLayout.getTitleView(0).getText().toString());
        waitFor(() -> invite.firstFragment.adapter.getData().size() == 2);
        Set<String> names = invite.firstFragment.adapter.getData().stream().map(i -> i.getNickname()).collect(Collectors.toSet());
        // The names are compared as a set, so the order of the two rows does not matter here.
        assertEquals(Set.of(son.nickname, daughter.nickname), names);
        ((InviteBinding) invite.binding).viewPager.setCurrentItem(1);
        // Moving the pager to page 1 loads the second tab, which lists only grandson, the user
        // daughter invited.
        waitFor(() -> invite.secondFragment.levelAdapter.getData().size() == 1);
        View row = row(((LevelBinding) invite.secondFragment.binding).recyclerView, 0);
        assertEquals(grandson.nickname, text(row, R.id.user_name));
        // The serial column shows the user's numeric id, not the uid.
        assertEquals(String.valueOf(grandson.id), text(row, R.id.tv_user_sn));
    }

    @Test
    public void anInviterBindsWeChatThenWithdrawsPartOfTheCommission() throws Exception {
        State.User me = signIn("13900001231");
        buys(invited(me, "13900001232"), "2"); // 68 yuan: 20.40 to me
        ActivityController<WithdrawActivity> c = withdrawPage(me);
        WithdrawActivity w = c.get();
        // 68 yuan at 30% credits 20.40, which the tip prints as 20.4.
        waitFor(() -> text(w.maxTipView).equals("可提现：20.4元"));
        assertEquals("微信账户余额（点击绑定微信）", text(w.btLocalCash));
        w.etCashMoney.setText("12.5");
        w.btCash.performClick();
        assertEquals("请先绑定微信", ShadowToast.getTextOfLatestToast());
        // With WeChat unbound, the withdrawal is refused before any call, so nothing moves into
        // cashing.
        assertTrue(me.cashing.signum() == 0);

        w.btLocalCash.performClick();
        assertEquals("bind", PrefsUtil.getString(w, "login_or_bind_wx", ""));
        // LoginTest.wechatAnswers delivers WeChat's answer with errCode 0 and a code. Because of
        // the bind flag set above, it binds WeChat instead of signing in.
        WXEntryActivity wx = LoginTest.wechatAnswers(0, "wx-code-1231");
        waitFor(wx::isFinishing);
        // Pausing and resuming makes the page read the bind state again, so the button label drops
        // its bind hint.
        c.pause().resume();
        assertEquals("微信账户余额", text(w.btLocalCash));
        w.btCash.performClick();
        waitFor(() -> w.getSupportFragmentManager().findFragmentByTag("WithdrawResultFragment") != null);
        idle(100);
        assertEquals("提现成功", dialogText(w, "WithdrawResultFragment", R.id.tv_status));
        // 20.40 − 12.50 leaves 7.90 cashable, shown as 7.9, and the 12.50 now sits in cashing.
        waitFor(() -> text(w.maxTipView).equals("可提现：7.9元"));
        assertEquals("12.50", me.cashing.toPlainString());

        // pulled down, the list shows the withdrawal; tapped, its order under review
        w.onRefresh(((ActivityWithdrawBinding) w.binding).refreshLayout);
        // onRefresh is called directly, as the pull-down gesture would call it, and the list then
        // holds the one withdrawal.
        waitFor(() -> w.recordAdapter.getData().size() == 1);
        // The single record is read at adapter position 1, one place ahead of its index in the
        // data.
        View record = row(((ActivityWithdrawBinding) w.binding).recyclerView, 1);
        assertEquals("-12.50", text(record, R.id.tv_withdraw));
        assertEquals("审核中", text(record, R.id.tv_withdraw_state));
        // Tapping the record opens WithdrawStatusFragment, showing its amount and review status.
        record.performClick();
        idle(100);
        assertEquals("12.50元", dialogText(w, "WithdrawStatusFragment", R.id.order_amount_text));
        assertEquals("提现订单已提交人工审核", dialogText(w, "WithdrawStatusFragment", R.id.tv_status));
    }

    @Test
    public void theWithdrawHistoryShowsThePaidOutWithdrawals() throws Exception {
        State.User me = signIn("13900001241");
        buys(invited(me, "13900001242"), "3"); // 168 yuan: 50.40 to me
        boundWeChat(me);
        // With 50.40 cashable from the 168-yuan plan, 20 is withdrawn through the API.
        call("income/withdraw", "uid=" + me.uid + "&cashnum=20&cashtype=0&paytype=2");
        // payOut settles the withdrawals made so far, so only the 20 is paid out; the 8 requested
        // afterwards stays under review.
        server.state().payOut(me.uid);
        call("income/withdraw", "uid=" + me.uid + "&cashnum=8&cashtype=0&paytype=2"); // still under review
        PopularizeActivity p = dashboard(me);
        views(p).llWithdrawRecord.performClick();
        WithdrawRecordActivity history = follow(p, WithdrawRecordActivity.class);
        // The history lists paid withdrawals only: one row for the 20.00, with its state label
        // hidden.
        waitFor(() -> history.adapter.getData().size() == 1);
        View row = row(((ActivityWithdrawRecordBinding) history.binding).recyclerView, 0);
        assertEquals("-20.00", text(row, R.id.tv_withdraw));
        assertEquals(View.GONE, row.findViewById(R.id.tv_withdraw_state).getVisibility());
    }

    @Test
    public void theWithdrawPageStaysWhenTheServerRefusesItsCalls() throws Exception {
        State.User me = signIn("13900001245");
        PopularizeActivity p = dashboard(me);
        call("user/logoff", "uid=" + me.uid); // the account closed on another phone: each call answers 1201
        views(p).tvWithdraw.performClick();
        WithdrawActivity w = follow(p, WithdrawActivity.class);
        awaitQuiet(); // the balance and the records refused
        // The refused calls leave the page open with an empty record list.
        assertTrue(!w.isFinishing() && w.recordAdapter.getData().isEmpty());
    }

    @Test
    public void theAccountEntriesShowEachCommissionWithItsSource() throws Exception {
        State.User me = signIn("13900001251");
        State.User son = invited(me, "13900001252");
        // son's 30-yuan plan earns 9.0 at 30%, and his invite's 168-yuan plan earns 16.8 at 10%.
        buys(son, "1");
        buys(invited(son, "13900001253"), "3");
        PopularizeActivity p = dashboard(me);
        views(p).llEnterAccount.performClick();
        EnterAccountActivity entries = follow(p, EnterAccountActivity.class);
        waitFor(() -> entries.adapter.getData().size() == 2);
        RecyclerView list = ((EnterAccountBinding) entries.binding).recyclerView;
        // Entries come newest first: the second-level one at row 0 and son's at row 1.
        View newest = row(list, 0);
        assertEquals("下下级", text(newest, R.id.tv_role));
        assertEquals("+16.8元", text(newest, R.id.tv_account));
        assertEquals("年度会员", text(newest, R.id.tv_next_count));
        View older = row(list, 1);
        assertEquals(son.nickname, text(older, R.id.user_name));
        assertEquals("下级", text(older, R.id.tv_role));
        assertEquals("+9.0元", text(older, R.id.tv_account));
        // the title bar's right action: the info dialog
        Toolbar bar = entries.findViewById(R.id.toolbar);
        assertEquals("收益明细", bar.getMenu().getItem(0).getTitle().toString());
        // performIdentifierAction runs the menu item's action as a tap would, and that action
        // opens the info dialog.
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        idle(100);
        assertEquals("温馨提示", dialogText(entries, "EnterAccountFragment", R.id.tv_status));
    }

    @Test
    public void theIncomeRowOpensTheIncomeList() throws Exception {
        State.User me = signIn("13900001261");
        PopularizeActivity p = dashboard(me);
        views(p).llIncome.performClick();
        IncomeActivity income = follow(p, IncomeActivity.class);
        assertTrue(income.findViewById(R.id.recyclerView).isShown());
    }

    @Test
    public void onlyAnAgentSharesTheInvitationOthersAreOfferedTheContact() throws Exception {
        State.User me = signIn("13900001271");
        me.agent = "0"; // not (yet) an agent of the promotion
        ActivityController<PopularizeActivity> c = dashboardPage(me);
        PopularizeActivity p = c.get();
        // Waits until the stored user info carries agent "0" before the tap, so the page decides
        // on the non-agent value.
        waitFor(() -> PrefsUtil.getUserInfo(p) != null && "0".equals(PrefsUtil.getUserInfo(p).getAgent()));
        views(p).tvAgent.performClick();
        idle(100);
        // A non-agent gets a ContactDialog under the tag OpenAgentFragment instead of the share
        // sheet.
        Fragment contact = p.getSupportFragmentManager().findFragmentByTag("OpenAgentFragment");
        assertTrue(contact instanceof ContactDialog);
        contact.getView().findViewById(R.id.ll_contact).performClick();
        // The contact row's attempt ends in the open_customer_service_failed toast.
        assertEquals(p.getString(R.string.open_customer_service_failed), ShadowToast.getTextOfLatestToast());

        me.agent = "1"; // made an agent; the dashboard reads the account again when shown
        // Pausing and resuming makes the dashboard reload the account, which picks up agent "1".
        c.pause().resume();
        waitFor(() -> "1".equals(PrefsUtil.getUserInfo(p).getAgent()));
        views(p).tvAgent.performClick();
        idle(100);
        SharePopularizeFragment share = (SharePopularizeFragment) p.getSupportFragmentManager().findFragmentByTag("PopularizeDialogFragment");
        share.getView().findViewById(R.id.wechat_share_layout).performClick();
        // No WeChat package is installed in this test, so sharing to WeChat gives a toast instead.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWithdrawalNeedsAnAmountWithinTheBalanceAndTwoToFiveHundred() throws Exception {
        State.User poor = signIn("13900001281");
        boundWeChat(poor);
        WithdrawActivity none = withdrawPage(poor).get();
        // With no purchases the balance is 0.0, and any amount is refused with the no-balance
        // toast.
        waitFor(() -> text(none.maxTipView).equals("可提现：0.0元"));
        none.etCashMoney.setText("5");
        none.btCash.performClick();
        assertEquals("暂无可提现金额", ShadowToast.getTextOfLatestToast());

        State.User me = signIn("13900001282");
        buys(invited(me, "13900001283"), "1"); // 30 yuan: 9.00 to me
        boundWeChat(me);
        WithdrawActivity w = withdrawPage(me).get();
        // 30 yuan at 30% credits 9.00, which the tip shows as 9.0.
        waitFor(() -> text(w.maxTipView).equals("可提现：9.0元"));
        // Submitting with no amount entered is refused first.
        w.btCash.performClick();
        assertEquals("请先输入提现金额", ShadowToast.getTextOfLatestToast());
        w.etCashMoney.setText("9.015"); // two decimals at most
        // The input keeps at most two decimals, so 9.015 becomes 9.01, just over the 9.0 balance;
        // that makes the next tap fail.
        assertEquals("9.01", text(w.etCashMoney));
        w.btCash.performClick();
        assertEquals("余额不足，无法提现", ShadowToast.getTextOfLatestToast());
        w.etCashMoney.setText("1.5");
        // 1.5 is below the 2-yuan minimum, so the tvCheck hint shows, and submitting opens the
        // result dialog with the range message.
        assertEquals(View.VISIBLE, w.tvCheck.getVisibility());
        w.btCash.performClick();
        idle(100);
        assertEquals("单次提现金额范围需在2元至500元之间", dialogText(w, "WithdrawResultFragment", R.id.content_text));
        // Filling in the whole balance enters 9.0, which clears the hint.
        w.headerView.findViewById(R.id.tv_local).performClick(); // all of it
        assertEquals("9.0", text(w.etCashMoney));
        assertEquals(View.GONE, w.tvCheck.getVisibility());
        // None of the refused attempts reached the server, so nothing is in cashing.
        assertEquals(BigDecimal.ZERO, me.cashing);
    }

    @Test
    public void aFourthWithdrawalInADayIsRefused() throws Exception {
        State.User me = signIn("13900001291");
        buys(invited(me, "13900001292"), "3"); // 168 yuan: 50.40 to me
        boundWeChat(me);
        // Three 2-yuan withdrawals through the API use up the day's allowance and leave 50.40 − 6
        // = 44.40.
        for (int i = 0; i < 3; i++) {
            call("income/withdraw", "uid=" + me.uid + "&cashnum=2&cashtype=0&paytype=2");
        }
        WithdrawActivity w = withdrawPage(me).get();
        waitFor(() -> text(w.maxTipView).equals("可提现：44.4元"));
        w.etCashMoney.setText("10");
        w.btCash.performClick();
        waitFor(() -> w.getSupportFragmentManager().findFragmentByTag("WithdrawResultFragment") != null);
        idle(100);
        // The fourth withdrawal, made from the page, is refused with the three-today message, and
        // the balance stays at 44.40.
        assertEquals("今日已提现3次", dialogText(w, "WithdrawResultFragment", R.id.tv_status));
        assertEquals("44.40", me.cash.toPlainString());
    }

    @Test
    public void directInvitesComeTenAPageOldestFirst() throws Exception {
        State.User me = signIn("13900001301");
        List<String> names = new ArrayList<>();
        // Creates eleven direct invites with phones 13900001310 to 13900001320, signed up in that
        // order and 2 ms apart so that oldest-first order is fixed.
        for (int i = 0; i < 11; i++) {
            names.add(invited(me, "139000013" + (10 + i)).nickname);
            Thread.sleep(2); // distinct sign-up times
        }
        PopularizeActivity p = dashboard(me);
        views(p).llInvite.performClick();
        InviteActivity invite = follow(p, InviteActivity.class);
        LevelListFragment first = invite.firstFragment;
        // The first page holds ten invites, and onLoadMore then fetches the eleventh.
        waitFor(() -> first.adapter.getData().size() == 10);
        first.onLoadMore(((FragmentLevelListBinding) first.binding).refreshLayout);
        waitFor(() -> first.adapter.getData().size() == 11);
        // Across both pages the order is oldest first, matching the sign-up order.
        assertEquals(names, first.adapter.getData().stream().map(i -> i.getNickname()).collect(Collectors.toList()));
        first.onLoadMore(((FragmentLevelListBinding) first.binding).refreshLayout);
        // A further load with nothing left shows a toast instead of adding rows.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
