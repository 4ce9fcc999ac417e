/*
 * Handles withdrawal outcomes and balance updates for WithdrawActivity. Index 0 maps a withdraw
 * result code to a result fragment; any other index stores the user's funds and shows the
 * withdrawable amount.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.UserRichResponse;
import com.elbeza.write.expert.mvvm.view.activity.WithdrawActivity;
import utils.PrefsUtil;

import java.math.BigDecimal;

/***
 * 提现结果及用户余额观察者
 * 
 */
public final class WithdrawResponseObserver implements Observer{
	public final int index;
	public final WithdrawActivity host;

	public WithdrawResponseObserver(WithdrawActivity paramQQAudioActivity, int i)
	{
		this.index = i;
		this.host = paramQQAudioActivity;
	}

	public final void onChanged(Object message)
	{
		switch (this.index)
		{
			case 0: {
				final WithdrawActivity activity = this.host;
				BaseResponse baseResponse = (BaseResponse) message;

				activity.getClass();
				String rc = baseResponse.getRc();

				// rc 0 shows success and, for a logged-in user, requests fresh funds; 1406 shows
				// passtime; any other code shows fail.
				if ("0".equals(rc)) {
					activity.showResultFragment("success");
					if (PrefsUtil.isLoggedIn(activity)) {
						activity.userViewModel.requestUserRich(activity);
					}
				} else if ("1406".equals(rc)) {
					activity.showResultFragment("passtime");
				} else {
					activity.showResultFragment("fail");
				}
				break;
			}
			default: {
				final WithdrawActivity activity = this.host;
				UserRichResponse userRichResponse = (UserRichResponse)message;
				activity.getClass();
				String json = new Gson().toJson(userRichResponse);
				if (!TextUtils.isEmpty(json)) {
					PrefsUtil.putString(activity.context, "user_rich", json);
					String jbcashrmb = userRichResponse.getJbcashrmb();
					// jbcashrmb is parsed as a double and rounded half-up to two places; an empty
					// value gives 0.0. Example: 7.456 becomes 7.46, so the label reads 可提现：7.46元.
					activity.balance = String.valueOf(!TextUtils.isEmpty(jbcashrmb) ?
							new BigDecimal(Double.parseDouble(jbcashrmb)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() : 0.0);
					activity.maxTipView.setText(new StringBuilder("可提现：").append(activity.balance).append("元").toString());
				}
				break;
			}
		}}
}
