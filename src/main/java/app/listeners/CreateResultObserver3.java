/*
 * Applies the article generation screen's results to CreateResultActivity, with index picking the
 * handling: 0 is a request error, 1 a successful save, 2 a visibility change, and any other value
 * a generation response. The error and generation cases both re-enable the copy, rewrite, save and
 * submit controls first. That way the screen is usable again whether the request failed or
 * returned.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.R;
import org.greenrobot.eventbus.EventBus;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.AiWriteResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.event.KeyboardEvent;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;
import utils.PrefsUtil;
import toast.ToastUtil;

/***
 * 生成回调
 *
 */
public final class CreateResultObserver3 implements Observer {
	public final int index;
	public final CreateResultActivity host;

	public CreateResultObserver3(CreateResultActivity paramQQAudioActivity, int i)
	{
		this.index = i;
		this.host = paramQQAudioActivity;
	}

	public final void onChanged(Object message)
	{
		switch (this.index)
		{
			case 0: {
				final CreateResultActivity activity = this.host;
				ErrorBean errorBean = (ErrorBean) message;


				// Each action goes back to enabled with the main color and the submit background
				// is reset; only then is the server error shown.
				activity.binding.copyText.setEnabled(true);
				activity.binding.copyText.setTextColor(activity.getResources().getColor(R.color.color_main));

				activity.binding.rewriteText.setEnabled(true);
				activity.binding.rewriteText.setTextColor(activity.getResources().getColor(R.color.color_main));

				activity.binding.saveText.setEnabled(true);
				activity.binding.saveText.setTextColor(activity.getResources().getColor(R.color.color_main));

				activity.binding.submitButton.setEnabled(true);
				activity.binding.submitButton.setBackgroundResource(R.drawable.hint_rx_case);

				ToastUtil.showToast(activity, errorBean.getErrorMsg());
				break;
			}

			// The default label sits before cases 1 and 2, but Java matches by label, so only
			// indexes other than 0, 1 and 2 reach this branch.
			default: {
				final CreateResultActivity activity = this.host;
				BaseResponse baseResponse = (BaseResponse) message;


				activity.binding.copyText.setEnabled(true);
				activity.binding.copyText.setTextColor(activity.getResources().getColor(R.color.color_main));

				activity.binding.rewriteText.setEnabled(true);
				activity.binding.rewriteText.setTextColor(activity.getResources().getColor(R.color.color_main));

				activity.binding.saveText.setEnabled(true);
				activity.binding.saveText.setTextColor(activity.getResources().getColor(R.color.color_main));

				activity.binding.submitButton.setEnabled(true);
				activity.binding.submitButton.setBackgroundResource(R.drawable.hint_rx_case);

				String rc = baseResponse.getRc();
				// rc 0 with non-empty text shows the tip and action layouts and the text; rc 0
				// with no model or empty text only shows a toast. 1301 opens the VIP dialog, 1901
				// swaps the result view for the limit views, and any other code shows a failure
				// toast.
				if ("0".equals(rc)) {
					AiWriteResponse aiWriteResponse = (AiWriteResponse) baseResponse.getModel();

					if (null != aiWriteResponse) {
						String text = aiWriteResponse.getText();

						if (!TextUtils.isEmpty(text)) {
							activity.binding.tipLayout.setVisibility(View.VISIBLE);
							activity.binding.actionLayout.setVisibility(View.VISIBLE);
							activity.binding.resultView.showText(text);
						} else {
							ToastUtil.showToast(activity, "生成内容为空");
						}
					} else {
						ToastUtil.showToast(activity, "生成内容失败");
					}
				}else if ("1301".equals(rc)){
					activity.showOpenVipDialog();
				} else if ("1901".equals(rc)){
					activity.binding.resultView.setVisibility(View.GONE);
					activity.binding.limitTipView.setVisibility(View.VISIBLE);
					activity.binding.limitActionView.setVisibility(View.VISIBLE);
				}
				else {
					ToastUtil.showToast(activity, "生成内容失败");
				}
				break;
			}
			case 1: {
				final BaseActivity baseActivity = this.host;
				String save = (String)message;
				baseActivity.getClass();
				ToastUtil.showToast(baseActivity, "保存成功");
				// After the success toast, MainActivity opens with an empty bundle and two events
				// go to the default EventBus: a record refresh tagged create and a keyboard show
				// request.
				baseActivity.openActivityWithBundle(MainActivity.class, new Bundle());
				EventBus.getDefault().post(new RefreshRecordEvent("create"));
				EventBus.getDefault().post(new KeyboardEvent("show"));
				break;
			}
			case 2: {
				final CreateResultActivity activity = this.host;
				Boolean visibleMessage = (Boolean)message;
				activity.getClass();
				// Reloads exportViewModel only when the value is true and a user is logged in; a
				// false value or a logged-out user does nothing.
				if (visibleMessage && PrefsUtil.isLoggedIn(activity)) {
					activity.exportViewModel.reload(activity);
				}
				break;
			}
		}
	}

}
