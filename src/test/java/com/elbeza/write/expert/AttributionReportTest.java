/*
 * Exercises the home page's attribution reports against the test server, which records each
 * request as an event with its fields. setMarketReports switches the reports on or off. Each test
 * takes the event count as a mark before acting and reads only the events after it. Home pages are
 * launched through CustomerServiceTest.launch and kept so the @After method can destroy them,
 * because they receive report events while alive. That method then switches the reports off for
 * the next test. Further tests cover the channel token a "vivo" channel build stores and an
 * inviter link read from the clipboard.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.event.MarketReportPayEvent;
import com.elbeza.write.expert.mvvm.model.event.MarketReportRegEvent;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stubserver.State;
import utils.ClipboardUtils;
import utils.PrefsUtil;

/** Ad attribution reports (xiaomi, vivo, oppo and the channel event). */
@RunWith(RobolectricTestRunner.class)
public class AttributionReportTest extends StandInTest {

    /**
     * Every home page launched in the current test, so reportsOff can destroy each one.
     */
    private final List<ActivityController<MainActivity>> homes = new ArrayList<>();

    private MainActivity home() throws Exception {
        homes.add(CustomerServiceTest.launch());
        // Returns the activity of the controller just added, which is the page launched by this
        // call.
        return homes.get(homes.size() - 1).get();
    }

    /** The home pages go (they hear the report events while they live); the reports go off. */
    @After
    public void reportsOff() {
        // The pages are destroyed first so they stop hearing report events, and then all three
        // reports are switched off with the last argument back at 2.
        homes.forEach(ActivityController::destroy);
        server.state().setMarketReports(false, false, false, 2);
    }

    /** The fields of each report of the kind the stand-in got since the mark, as the app sent them. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> sent(int mark, String event) {
        // events() is the server's full log; subList from the mark skips everything sent before
        // it, so earlier steps and tests are not counted.
        List<Map<String, Object>> all = server.state().events();
        return all.subList(mark, all.size()).stream().filter(e -> event.equals(e.get("event")))
                .map(e -> (Map<String, Object>) e.get("fields")).collect(Collectors.toList());
    }

    private static Map<String, Object> platform(int mark, String type) {
        // Finds the first report of the given reportType after the mark; orElseThrow fails the
        // test if none was sent.
        return sent(mark, "report").stream().filter(f -> type.equals(f.get("reportType"))).findFirst().orElseThrow();
    }

    /** Xiaomi's info: Base64 of the signed query XOR'ed with the account's encrypt key. */
    private static String xiaomiInfo(Map<String, Object> report) {
        // Reverses the XOR: the MIME decoder accepts line breaks in the Base64, and the key
        // repeats, so byte i is XOR'ed with key[i % key.length]; with a 16-byte key, byte 17 would
        // use key byte 1.
        byte[] raw = Base64.getMimeDecoder().decode((String) report.get("info"));
        byte[] key = MainActivity.XIAOMI_ENCRYPT_KEY.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < raw.length; i++) {
            raw[i] ^= key[i % key.length];
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    @Test
    public void launchReportsTheActivationAndSigningUpTheRegistration() throws Exception {
        // All three reports are on; the last argument, 8, is later asserted as the registration's
        // reportoppoevent dataType.
        server.state().setMarketReports(true, true, true, 8);
        int mark = server.state().events().size();
        MainActivity main = home();
        // Activation is expected to send two report events, of types "xiaomi" and "vivo", plus one
        // reportoppoevent.
        waitFor(() -> sent(mark, "report").size() == 2 && sent(mark, "reportoppoevent").size() == 1);
        Map<String, Object> xiaomi = platform(mark, "xiaomi");
        assertEquals("APP_ACTIVE_NEW", xiaomi.get("conv_type"));
        // The decoded info is a query that starts with the same conv_time the report carries,
        // followed by a sign parameter.
        assertTrue(xiaomiInfo(xiaomi).startsWith("conv_time=" + xiaomi.get("conv_time") + "&sign="));
        assertTrue(((String) platform(mark, "vivo").get("data_list_request")).contains("\"cvType\":\"ACTIVATION\""));
        // The activation's reportoppoevent uses dataType "1".
        assertEquals("1", sent(mark, "reportoppoevent").get(0).get("dataType"));
        for (String p : new String[] {"xiaomi", "vivo", "oppo"}) {
            // After activation, each platform's _active preference holds "1".
            assertEquals("1", PrefsUtil.getString(main, p + "_active", ""));
        }

        // A new user signs up by SMS from the home page's input box.
        main.findViewById(R.id.rv_audio).performClick();
        // Tapping the input box while signed out starts the login page.
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13600001111");
        login.findViewById(R.id.tv_login).performClick();
        // The SMS code exists only on the server once the send request arrives, so the test reads
        // it from there.
        waitFor(() -> server.state().smsCode("13600001111") != null);
        ((EditText) login.findViewById(R.id.et_sms_code)).setText(server.state().smsCode("13600001111"));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        // A second mark separates the registration reports from the activation reports.
        int signUp = server.state().events().size();
        login.findViewById(R.id.submit).performClick();
        waitFor(() -> sent(signUp, "report").size() == 2 && sent(signUp, "reportoppoevent").size() == 1);
        assertEquals("APP_REGISTER", platform(signUp, "xiaomi").get("conv_type"));
        assertTrue(((String) platform(signUp, "vivo").get("data_list_request")).contains("\"cvType\":\"REGISTER\""));
        // The registration's dataType equals the 8 given to setMarketReports at the start.
        assertEquals("8", sent(signUp, "reportoppoevent").get(0).get("dataType"));
    }

    @Test
    public void paymentCarriesTheOrderAndActivationIsReportedOnce() throws Exception {
        // With the second switch off, launch is expected to send one report and one
        // reportoppoevent.
        server.state().setMarketReports(true, false, true, 2);
        int mark = server.state().events().size();
        home();
        waitFor(() -> sent(mark, "report").size() == 1 && sent(mark, "reportoppoevent").size() == 1);
        // A second home page is started and given time to run before it is destroyed; the counts
        // below show it sent no second activation.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        again.destroy();

        // A payment event posted on the bus, which the first home page, still alive, turns into
        // pay reports.
        EventBus.getDefault().post(new MarketReportPayEvent("c20240101", true));
        // Two reports in total means the second page added none, so the second report is the
        // payment; a requestchannelevent is also expected.
        waitFor(() -> sent(mark, "report").size() == 2 && sent(mark, "requestchannelevent").size() == 1
                && sent(mark, "reportoppoevent").size() == 2);
        Map<String, Object> pay = sent(mark, "report").get(1);
        assertEquals("APP_PAY", pay.get("conv_type"));
        assertEquals("c20240101", pay.get("crgid"));
        Map<String, Object> oppo = sent(mark, "reportoppoevent").get(1);
        // The payment's reportoppoevent uses dataType "7" and carries the same crgid as the posted
        // event.
        assertEquals("7", oppo.get("dataType"));
        assertEquals("c20240101", oppo.get("crgid"));
    }

    @Test
    public void withTheBootConfigsReportsOffNothingIsSent() throws Exception {
        // Reports are not switched on in this test, so neither the launch nor the registration
        // event below may send anything.
        int mark = server.state().events().size();
        home();
        EventBus.getDefault().post(new MarketReportRegEvent(true));
        // Idling, a real sleep and idling again give any background request time to reach the
        // server before the count is taken.
        idle(1000);
        Thread.sleep(500);
        idle(100);
        assertEquals(0, sent(mark, "report").size() + sent(mark, "reportoppoevent").size());
    }

    @Test
    public void aVivoChannelBuildKeepsTheTokenItsChannelReportGets() throws Exception {
        // A channel is stored before launch; with it the home page sends a reportchannel request
        // and stores the token it gets back.
        PrefsUtil.putString(BaseApplication.appContext, "channel", "130814");
        int mark = server.state().events().size();
        MainActivity main = home();
        waitFor(() -> !PrefsUtil.getString(main, "vivo_access_token", "").isEmpty());
        List<Map<String, Object>> all = server.state().events();
        // Finds the first reportchannel event after the mark; its token must equal the stored
        // vivo_access_token.
        Map<String, Object> report = all.subList(mark, all.size()).stream().filter(e -> "reportchannel".equals(e.get("event"))).findFirst().orElseThrow();
        assertEquals(report.get("token"), PrefsUtil.getString(main, "vivo_access_token", ""));
    }

    @Test
    public void anInvitersLinkOnTheClipboardIsKeptAndBindsTheUserOnceSignedIn() throws Exception {
        State.User inviter = server.state().signUp("13600002221");
        ClipboardManager clipboard = (ClipboardManager) BaseApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // An invite link on the test server's address, with the inviter's id as aiwriteid, is on
        // the clipboard at launch.
        clipboard.setPrimaryClip(ClipData.newPlainText("", server.baseUrl() + "/invite?aiwriteid=" + inviter.id));
        MainActivity signedOut = home();
        // While signed out, the inviter's uid is only kept as parent_uid.
        assertEquals(inviter.uid, PrefsUtil.getString(signedOut, "parent_uid", ""));
        // The user copies something else, signs up, and starts the app again.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "别的文字"));
        State.User user = server.state().signUp("13600002222");
        // Stores the new user's uid as a login would, so the next launch is signed in.
        PrefsUtil.putString(signedOut, "uid", user.uid);
        MainActivity main = home();
        // Once signed in, the server records the inviter as the user's parent and parent_uid is
        // cleared; the "?" default tells a missing key from an empty value.
        waitFor(() -> inviter.uid.equals(user.parentid) && PrefsUtil.getString(main, "parent_uid", "?").isEmpty());
        // The clipboard reads empty afterwards, even though other text was copied after the link.
        assertEquals("", ClipboardUtils.getClipboardText(main));
    }
}
