/*
 * Drives the login screen reached from the home drawer's user card, against a test server that
 * gives out SMS and image codes, so a test can type exactly the code the app was sent. The first
 * fromDrawerCard call simulates a fresh start with an IMEI, walks from splash to home and opens
 * the drawer. It keeps home in a field for later calls in the same test. WeChat replies are faked
 * by sending a real SDK message through MMessageActV2 and building the entry page from the intent
 * that results. An EventBus subscriber records the user-info events the app posts.
 */
package com.elbeza.write.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.event.UpdateUserInfoEvent;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.WebViewActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import com.elbeza.write.expert.mvvm.view.activity.UserInfoActivity;
import com.elbeza.write.expert.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;
import manager.ActivityStackManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;
import utils.PrefsUtil;

/** SMS login and phone binding, one-click carrier login, WeChat login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInTest {
    /**
     * Starts as null in every test because JUnit creates a new instance per test method; the first
     * fromDrawerCard call sets it.
     */
    private MainActivity main;

    /** From the start (a phone with an IMEI gets a device id) to the drawer's user card. */
    private <T extends Activity> T fromDrawerCard(Class<T> screen) {
        if (main == null) {
            ActivityStackManager.activityList.clear(); // a new process: no screens of earlier tests
            // Set before the splash is built, so start-up already sees the IMEI.
            shadowOf(BaseApplication.appContext.getSystemService(TelephonyManager.class)).setImei("861234567890123");
            returningUser();
            SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Idles past the splash delay so home has been started.
            idle(1600);
            // Builds home from the intent the splash started, then opens the drawer with the left
            // icon.
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
            main.findViewById(R.id.iv_left).performClick();
            idle(100);
        }
        // Every call taps the user card again, and where it leads depends on the login state. So
        // the started class is asserted before the screen is built from that intent.
        main.findViewById(R.id.user_info_card).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }
    private static void click(Activity a, int id) { a.findViewById(id).performClick(); }
    /**
     * Sets the box directly rather than clicking it, so it ends in the requested state whatever
     * its state was before.
     */
    private static void agreement(Activity a, boolean ticked) { ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(ticked); }
    private static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** Taps "get code" and waits for the send to come back (the countdown starts on success). */
    private static void sendCode(LoginActivity a) throws Exception {
        // Clearing old toasts first stops a toast left over from an earlier step from ending the
        // wait.
        ShadowToast.reset();
        click(a, R.id.tv_login);
        // The wait ends when the button is disabled because the countdown has started, or when any
        // toast has appeared, which is how errors show.
        waitFor(() -> !a.findViewById(R.id.tv_login).isEnabled() || toast() != null);
    }

    /** The agreement dialog a login tap opens while the box is unticked: "agree and continue". */
    private static void agreeInTheDialog(LoginActivity a) {
        idle(100);
        // Looks up the agreement dialog by the tag the login screen gives it.
        DialogFragment agree = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AgreeLoginFragmnet");
        // Tapping agree here ticks the box and continues the pending login, as the test that uses
        // it then checks.
        agree.getDialog().findViewById(R.id.tv_agree).performClick();
    }

    /** WeChat's answer to the SendAuth request, sent through the SDK's own channel as WeChat does. */
    static WXEntryActivity wechatAnswers(int errCode, String code) {
        // Builds a SendAuth response with the given error and auth codes, then creates the WeChat
        // entry page from the intent the SDK sends.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return Robolectric.buildActivity(WXEntryActivity.class, wechatSends(resp, null)).setup().get();
    }

    /**
     * WeChat sending its answer to the app through the SDK's own channel; the page it starts (the
     * SDK's default entry, or targetClassName).
     */
    static Intent wechatSends(BaseResp resp, String targetClassName) {
        Bundle extras = new Bundle();
        // Writes the response fields into the bundle the SDK message carries.
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = BaseApplication.appContext.getPackageName();
        args.targetClassName = targetClassName;
        // The content names the app's WeChat app id, which ties the reply to this app.
        args.content = "weixin://sendresp?appid=" + BaseApplication.wechatAppId;
        args.bundle = extras;
        // A context that reports WeChat's package name, so the message looks to the SDK as if
        // WeChat sent it.
        MMessageActV2.send(new ContextWrapper(BaseApplication.appContext) {
            @Override public String getPackageName() { return "com.tencent.mm"; }
        }, args);
        // The send goes through the application context, so the started intent is read from the
        // application's shadow.
        return shadowOf(BaseApplication.instance).getNextStartedActivity();
    }

    /**
     * Public, as EventBus requires for a subscriber class whose method it calls.
     */
    public static class Events {
        final List<Boolean> logins = new ArrayList<>();
        /**
         * Appends isLogin from every user-info event, in the order they arrive.
         */
        @Subscribe public void on(UpdateUserInfoEvent e) { logins.add(e.isLogin()); }
    }

    @Test
    public void smsLoginWithTheCaptchaOnResendStoresTheUser() throws Exception {
        String phone = "13912345678";
        LoginActivity a = fromDrawerCard(LoginActivity.class);
        type(a, R.id.et_phone, phone);
        sendCode(a);
        assertEquals("验证码已发送", toast());
        // After a successful send the button counts down from 60 s.
        assertEquals("60s后重新获取", ((TextView) a.findViewById(R.id.tv_login)).getText().toString());
        // Idling 61 s runs the countdown out, so the next tap is a resend, which the app answers
        // with an image captcha.
        idle(61_000);
        click(a, R.id.tv_login);
        ImageView captcha = a.findViewById(R.id.obtain_code_tv);
        waitFor(() -> captcha.getDrawable() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_code_row).getVisibility());
        // The captcha text is read from the test server's state for this phone.
        type(a, R.id.et_img_code, server.state().captcha(phone));
        sendCode(a);
        assertEquals("验证码已发送", toast());
        type(a, R.id.et_sms_code, server.state().smsCode(phone));
        agreement(a, true);
        Events events = new Events();
        // Registered before submit so the login event is caught; exactly one event, with true, is
        // expected.
        EventBus.getDefault().register(events);
        click(a, R.id.submit);
        waitFor(a::isFinishing);
        State.User u = server.state().user(PrefsUtil.getUserId(a));
        assertEquals(phone, u.phone);
        // The device id stored for the user on the server must match the one saved locally.
        assertEquals(u.did, PrefsUtil.getDeviceId(a));
        assertEquals(u.nickname, PrefsUtil.getUserInfo(a).getNickname());
        assertEquals(List.of(true), events.logins);
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void smsRulesBadPhoneWrongCaptchaEmptyOrWrongCodeAndTheAgreement() throws Exception {
        LoginActivity a = fromDrawerCard(LoginActivity.class);
        // A number starting 12 is refused before any request, so the server holds no SMS code for
        // it.
        type(a, R.id.et_phone, "12912345678");
        sendCode(a);
        assertEquals("请输入正确的手机号", toast());
        assertNull(server.state().smsCode("12912345678"));
        String phone = "13712345678";
        type(a, R.id.et_phone, phone);
        sendCode(a);
        idle(61_000);
        click(a, R.id.tv_login);
        // A resend after the countdown must switch the screen to needing an image code.
        waitFor(() -> a.needImgCode);
        // Appending a digit gives a captcha that cannot match the real one.
        type(a, R.id.et_img_code, server.state().captcha(phone) + "9");
        sendCode(a);
        assertEquals("图形验证码错误", toast());
        click(a, R.id.submit);
        // Submitting with the SMS field empty is refused before any request.
        assertEquals("请输入短信验证码", toast());
        String code = server.state().smsCode(phone);
        // Picks a six-digit code certain to be wrong: 000000, or 111111 when the real code happens
        // to be 000000.
        type(a, R.id.et_sms_code, code.equals("000000") ? "111111" : "000000");
        agreement(a, true);
        click(a, R.id.submit);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(PrefsUtil.isLoggedIn(a));
        type(a, R.id.et_sms_code, code);
        // Unticking the box makes submit open the agreement dialog instead of logging in.
        agreement(a, false);
        click(a, R.id.submit);
        agreeInTheDialog(a);
        assertTrue(((CheckBox) a.findViewById(R.id.cb_agree)).isChecked());
        waitFor(a::isFinishing);
        assertEquals(phone, server.state().user(PrefsUtil.getUserId(a)).phone);
    }

    @Test
    public void carrierLoginWithoutAMobileNetworkLeavesTheSmsPage() throws Exception {
        LoginActivity a = fromDrawerCard(LoginActivity.class);
        idle(100);
        // With no mobile network the one-click login never becomes ready, so its row and loader
        // stay hidden and the SMS form shows.
        assertFalse(a.authReady);
        assertEquals(View.GONE, a.findViewById(R.id.ll_action_row).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.view_loading).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_phone).getVisibility());
        agreement(a, true);
        click(a, R.id.btn_quick_login);
        // Tapping one-click login anyway gives the unsupported-network message and keeps the page
        // open.
        assertEquals("当前网络环境不支持一键登录，请使用验证码登录", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void wechatLoginSendsTheCodeAndStoresTheUserWhoThenBindsAPhone() throws Exception {
        LoginActivity a = fromDrawerCard(LoginActivity.class);
        agreement(a, true);
        click(a, R.id.fl_login);
        // The app notes in preferences that the coming WeChat reply is for a login rather than a
        // binding.
        assertEquals("login", PrefsUtil.getString(a, "login_or_bind_wx", ""));
        WXEntryActivity wx = wechatAnswers(0, "wx-code-1");
        waitFor(wx::isFinishing);
        // The login screen must have finished by the time the WeChat page does.
        assertTrue(a.isFinishing());
        State.User u = server.state().user(PrefsUtil.getUserId(a));
        // The server user must now carry a non-empty WeChat openid.
        assertFalse(u.wechatopenid.isEmpty());
        assertEquals(u.nickname, PrefsUtil.getUserInfo(a).getNickname());

        // Now signed in, the same user card opens the profile instead of the login screen.
        UserInfoActivity profile = fromDrawerCard(UserInfoActivity.class);
        click(profile, R.id.tv_wx_tag);
        Intent bind = shadowOf(profile).getNextStartedActivity();
        // The profile's WeChat tag opens the login screen in binding mode, which hides the other
        // login options.
        assertTrue(bind.getBooleanExtra("isBind", false));
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class, bind).setup().get();
        assertEquals(View.GONE, b.findViewById(R.id.other_login_layout).getVisibility());
        // signUp first gives another account this number, so binding to it must be refused.
        type(b, R.id.et_phone, server.state().signUp("13612345678").phone);
        sendCode(b);
        assertEquals("该手机号已绑定其他账号", toast());
        String phone = "13512345678";
        type(b, R.id.et_phone, phone);
        sendCode(b);
        type(b, R.id.et_sms_code, server.state().smsCode(phone));
        agreement(b, true);
        click(b, R.id.submit);
        waitFor(b::isFinishing);
        // The local user id stays the same, and the bound phone lands on the same server user read
        // earlier.
        assertEquals(u.uid, PrefsUtil.getUserId(b));
        assertEquals(phone, u.phone);
    }

    @Test
    public void wechatAfterTheAgreementDialogThenCancelledClosesWithoutSigningIn() throws Exception {
        LoginActivity a = fromDrawerCard(LoginActivity.class);
        click(a, R.id.fl_login);
        idle(100);
        // the dialog's privacy link opens its page
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AgreeLoginFragmnet")).getDialog().findViewById(R.id.tv_privacy).performClick();
        // The privacy link must open the web page with the privacy title and text.
        WebPagesTest.assertPage(HomeShellTest.follow(a, WebViewActivity.class), R.string.privacy_policy_title, R.string.privacy_policy);
        agreeInTheDialog(a);
        assertEquals("login", PrefsUtil.getString(a, "login_or_bind_wx", ""));
        // -2 is the WeChat SDK's user-cancelled code; it must toast, close the entry page and
        // leave the user signed out.
        WXEntryActivity wx = wechatAnswers(-2, null);
        assertEquals("已取消微信授权", toast());
        assertTrue(wx.isFinishing());
        assertFalse(PrefsUtil.isLoggedIn(a));
    }

    @Test
    public void wechatFailingWithAnotherErrorClosesItsPage() throws Exception {
        LoginActivity a = fromDrawerCard(LoginActivity.class);
        agreement(a, true);
        click(a, R.id.fl_login);
        for (int code : new int[] {-1, -5}) { // a communication error, an unsupported request
            // Each answer builds a new entry page, and each one must close itself.
            assertTrue("the page stays open after " + code, wechatAnswers(code, null).isFinishing());
        }
        // No failed reply may leave the user signed in.
        assertFalse(PrefsUtil.isLoggedIn(a));
    }
}
