/*
 * Stand-in for Aliyun's one-click login SDK (com.mobile.auth.gatewayauth, not served here). The
 * SDK gets a login token through the carrier's mobile network; there is none here, so the
 * environment check and every token request answer through the listener with the failure
 * "mobile network not available" (code 600008), posted to the main thread. The app then offers
 * its other sign-in ways. Settings are stored; the login page is never shown.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    private static final String CODE_NO_MOBILE_NETWORK = "600008";
    private static final String MSG_NO_MOBILE_NETWORK = "移动网络未开启";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener authListener;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;
    private AuthUIControlClickListener uiClickListener;

    private PhoneNumberAuthHelper() {}

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    /** Answers whether one-click sign-in can work here: it can't, there is no mobile network. */
    public void checkEnvAvailable(int type) {
        answerFailed(authListener);
    }

    /** Answers the token request with the same failure: no mobile network to get a token over. */
    public void getLoginToken(Context context, int timeout) {
        answerFailed(authListener);
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        String ret = new TokenRet(CODE_NO_MOBILE_NETWORK, MSG_NO_MOBILE_NETWORK, null).toJsonString();
        mainHandler.post(() -> listener.onTokenFailed("", ret));
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void answerFailed(TokenResultListener listener) {
        if (listener == null) {
            return;
        }
        String ret = new TokenRet(CODE_NO_MOBILE_NETWORK, MSG_NO_MOBILE_NETWORK, null).toJsonString();
        mainHandler.post(() -> listener.onTokenFailed(ret));
    }
}
