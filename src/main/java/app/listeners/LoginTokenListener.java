/*
 * Receives pre-login results from the gateway auth SDK for the login screen and moves the handling
 * onto the UI thread. Success posts a PreLoginRunnable with the message, and failure posts an
 * ExportDispatchRunnable with the code and message.
 */
package app.listeners;

import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;

import app.dispatch.ExportDispatchRunnable;

public final class LoginTokenListener implements PreLoginResultListener {
    public final LoginActivity activity;

    public LoginTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTokenSuccess(String msg) {
        activity.runOnUiThread(new PreLoginRunnable(0, msg));
    }

    @Override
    public final void onTokenFailed(String code, String msg) {
        activity.runOnUiThread(new ExportDispatchRunnable(1, code, msg));
    }
}
