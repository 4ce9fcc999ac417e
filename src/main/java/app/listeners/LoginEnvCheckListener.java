/*
 * Receives token results from the gateway auth SDK for LoginActivity and passes both outcomes to
 * runOnUiThread: failure as CleanupTask, success as DispatchRunnable carrying the token string.
 */
package app.listeners;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;

/***
 * 登录取号回调
 *
 */
public final class LoginEnvCheckListener implements TokenResultListener {
	public final LoginActivity activity;

	public LoginEnvCheckListener(LoginActivity paramQQAudioActivity)
	{
		this.activity = paramQQAudioActivity;
	}

	public final void onTokenFailed(String paramString)
	{
		this.activity.runOnUiThread(new CleanupTask(0, this));
	}

	public final void onTokenSuccess(String paramString)
	{
		this.activity.runOnUiThread(new DispatchRunnable(0, this, paramString));
	}
}
