/*
 * Receives token results from the gateway auth SDK for the login screen and posts each one to the
 * UI thread. Success uses a DispatchRunnable and failure uses a ResultDispatchRunnable, and both
 * receive this listener and the message.
 */
package app.listeners;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;

import app.dispatch.ResultDispatchRunnable;

public final class LoginResultListener implements TokenResultListener {
    public final LoginActivity activity;

    public LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTokenSuccess(String msg) {
        activity.runOnUiThread(new DispatchRunnable(1, this, msg));
    }

    @Override
    public final void onTokenFailed(String msg) {
        activity.runOnUiThread(new ResultDispatchRunnable(1, this, msg));
    }
}
