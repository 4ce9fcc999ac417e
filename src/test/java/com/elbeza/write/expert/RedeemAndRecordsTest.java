/*
 * Tests two screens reached from Settings against the stub server: redeeming a card key for VIP,
 * and the paged list of paid purchases. fromSettings() walks from the home page through the drawer
 * and Settings to the wanted screen. redeem() enters a key and taps exchange, and order() creates
 * an order through the server's own call and may mark it paid in server state. row() and pull()
 * read list rows and drive the refresh layout's refresh or load-more until it settles. Assertions
 * compare toasts, the server-side user's VIP fields and the list's paging fields.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elbeza.write.expert.mvvm.view.activity.ConsumeRecordActivity;
import com.elbeza.write.expert.mvvm.view.activity.ExchangeVipActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SettingsActivity;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import databinding.ConsumeRecordBinding;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import toast.ToastUtil;
import utils.PrefsUtil;

/** Redeem a card key (ExchangeVipActivity) and the purchase records (ConsumeRecordActivity), both from Settings. */
@RunWith(RobolectricTestRunner.class)
public class RedeemAndRecordsTest extends HomeShellTest {

    /** The signed-in user's home page, the drawer's settings button, then the settings entry and the screen it opens. */
    private static <T extends Activity> T fromSettings(int entry, Class<T> screen) throws Exception {
        MainActivity home = openHome();
        // The drawer is opened only after the home page has stored a non-empty user_info
        // preference, so Settings runs for a signed-in user.
        waitFor(() -> !PrefsUtil.getString(home, "user_info", "").isEmpty());
        home.findViewById(R.id.iv_left).performClick();
        idle(300);
        home.findViewById(R.id.settings_button).performClick();
        SettingsActivity settings = follow(home, SettingsActivity.class);
        settings.findViewById(entry).performClick();
        return follow(settings, screen);
    }

    private static void redeem(ExchangeVipActivity page, String key) {
        ((EditText) page.findViewById(R.id.edit_key)).setText(key);
        // Tapping text_exchange submits the key; the outcome is either the page finishing or a
        // toast.
        page.findViewById(R.id.text_exchange).performClick();
    }

    private static String title(Activity page) {
        return ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** Waits for the toast while the page's time runs (the refresh layout's animations). */
    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> {
            idle(200);
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** A VIP order the user made earlier (Alipay), paid when paid is true (the provider's notice). */
    private static String order(State.User user, String viptype, boolean paid) throws Exception {
        // The order id is read from model.crgid of the JSON reply to the create-order call.
        String crgid = JsonParser.parseString(call("vip/createorder", "uid=" + user.uid + "&viptype=" + viptype + "&paytype=1"))
                .getAsJsonObject().getAsJsonObject("model").get("crgid").getAsString();
        if (paid) {
            // markPaid changes only the stub server's state; an unpaid order never shows as a
            // purchase, as the third test checks.
            server.state().markPaid(crgid);
        }
        return crgid;
    }

    private static String row(ConsumeRecordActivity page, int at, int view) throws InterruptedException {
        RecyclerView list = ((ConsumeRecordBinding) page.binding).recyclerView;
        waitFor(() -> {
            idle(100);
            // A holder exists only after the row is bound, so each poll idles until then; the cast
            // expects view to name a TextView.
            return list.findViewHolderForAdapterPosition(at) != null;
        });
        return ((TextView) list.findViewHolderForAdapterPosition(at).itemView.findViewById(view)).getText().toString();
    }

    private static void pull(ConsumeRecordActivity page, boolean more, int rows) throws InterruptedException {
        // more asks for the next page through load-more; otherwise a refresh reloads the first
        // page.
        if (more) {
            ((ConsumeRecordBinding) page.binding).refreshLayout.autoLoadMore();
        } else {
            ((ConsumeRecordBinding) page.binding).refreshLayout.autoRefresh();
        }
        waitFor(() -> {
            idle(200);
            // Both conditions must hold: the rows arrived and the layout is back to
            // RefreshState.None, so its header or footer animation has ended.
            return page.adapter.getData().size() == rows && ((ConsumeRecordBinding) page.binding).refreshLayout.getState() == RefreshState.None;
        });
    }

    @Test
    public void aUserRedeemsACardKeyForAQuarterOfVip() throws Exception {
        State.User user = signIn("13900001511");
        server.state().addCardKey("AIXZ-Q7M3-K9P2", "2", 90);
        ExchangeVipActivity page = fromSettings(R.id.vip_item, ExchangeVipActivity.class);
        assertEquals(page.getString(R.string.exchange_vip_title), title(page));
        // The key is entered with spaces around it and still redeems, so the spaces are dropped
        // before it is checked.
        redeem(page, " AIXZ-Q7M3-K9P2 ");
        waitFor(page::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", user.vip());
        // The key gives 90 days, so vipUntil is just under 90 days ahead when this runs; integer
        // division then yields 89, e.g. 7,775,999,000 ms / 86,400,000 = 89.
        assertEquals(89, (user.vipUntil - System.currentTimeMillis()) / 86400000L);
        assertNull(ToastUtil.loadingDialog);
    }

    @Test
    public void anEmptyKeyIsNotSentAndAnUnknownOrUsedKeyIsRefused() throws Exception {
        State.User friend = server.state().signUp("13900001512");
        State.User user = signIn("13900001513");
        server.state().addCardKey("AIXZ-M2D8-W4T6", "1", 30);
        // The friend redeems this key directly on the server first, so it is already used when the
        // user tries it.
        call("user/exchangevip", "uid=" + friend.uid + "&id=" + friend.id + "&keyno=AIXZ-M2D8-W4T6&keyOrigin=1");
        ExchangeVipActivity page = fromSettings(R.id.vip_item, ExchangeVipActivity.class);
        redeem(page, "   ");
        // A blank key only raises this toast; no request is sent, so no loading dialog exists.
        assertEquals("请输入会员卡密", ShadowToast.getTextOfLatestToast());
        assertNull(ToastUtil.loadingDialog);
        // Differs from the stored key only in its last character, so the server has no such key.
        redeem(page, "AIXZ-M2D8-W4T9");
        waitForToast("卡密不存在");
        redeem(page, "AIXZ-M2D8-W4T6");
        waitForToast("卡密已被使用");
        waitFor(() -> ToastUtil.loadingDialog == null);
        assertFalse(page.isFinishing());
        assertEquals("0", user.vip());
        assertEquals("1", friend.vip());
    }

    @Test
    public void thePaidPurchasesAreListedAndAPullShowsANewOne() throws Exception {
        State.User user = signIn("13900001521");
        String month = order(user, "1", true);
        // Ordered but never paid, so the list must still hold only the month order.
        order(user, "3", false); // left unpaid: no purchase
        ConsumeRecordActivity page = fromSettings(R.id.consume_item, ConsumeRecordActivity.class);
        waitFor(() -> page.adapter.getData().size() == 1);
        assertEquals(page.getString(R.string.consume_record_title), title(page));
        assertEquals("现金消费", row(page, 0, R.id.tv_name));
        // Here viptype 1 shows as ¥30.00 and viptype 2, ordered below, as ¥68.00: a yuan sign and
        // two decimals.
        assertEquals("¥30.00", row(page, 0, R.id.tv_price));
        // The time column shows the order's ctime in the local zone as yyyy-MM-dd HH:mm:ss.
        String paidAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((Long) server.state().order(month).get("ctime")));
        assertEquals(paidAt, row(page, 0, R.id.tv_time));
        // The pause gives the next order a later ctime, so the refresh lists it first.
        Thread.sleep(5);
        order(user, "2", true);
        pull(page, false, 2);
        assertEquals("¥68.00", row(page, 0, R.id.tv_price));
        assertEquals("¥30.00", row(page, 1, R.id.tv_price));
    }

    @Test
    public void recordsComeTwentyAPageAndLoadMoreStopsAfterTheLast() throws Exception {
        State.User user = signIn("13900001522");
        for (int i = 0; i < 21; i++) {
            order(user, "1", true);
        }
        ConsumeRecordActivity page = fromSettings(R.id.consume_item, ConsumeRecordActivity.class);
        // With 20 rows a page, the first page holds 20 of the 21 purchases.
        waitFor(() -> page.adapter.getData().size() == 20);
        assertFalse(page.noMoreData);
        pull(page, true, 21);
        assertTrue(page.noMoreData);
        // Clearing toasts lets the wait below see only a toast raised by this further load-more.
        ShadowToast.reset();
        ((ConsumeRecordBinding) page.binding).refreshLayout.autoLoadMore();
        waitFor(() -> {
            idle(200);
            return page.getString(R.string.no_more_records).equals(ShadowToast.getTextOfLatestToast())
                    && ((ConsumeRecordBinding) page.binding).refreshLayout.getState() == RefreshState.None;
        });
        // A load-more past the last row keeps page at 2 and adds no rows.
        assertEquals(2, page.page);
        assertEquals(21, page.adapter.getData().size());
        // A refresh returns to the first 20 rows and sets page back to 1.
        pull(page, false, 20);
        assertEquals(1, page.page);
    }

    @Test
    public void aRefusedPageLeavesTheListAndShowsTheServersWord() throws Exception {
        State.User user = signIn("13900001523");
        order(user, "1", true);
        ConsumeRecordActivity page = fromSettings(R.id.consume_item, ConsumeRecordActivity.class);
        waitFor(() -> page.adapter.getData().size() == 1);
        // Closing the account on the server makes the next page request fail while the screen
        // still shows its list.
        call("user/logoff", "uid=" + user.uid); // the account closed on another phone
        ((ConsumeRecordBinding) page.binding).refreshLayout.autoRefresh();
        waitForToast("请先登录");
        // The refused refresh leaves the one loaded row in place.
        assertEquals(1, page.adapter.getData().size());
    }
}
