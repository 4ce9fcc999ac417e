/*
 * Handles the chat page's clicks, with index picking the action: 0 closes the page and logs a back
 * event, 1 hides the answer description, and any other value opens the assistant picker.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.Analytics;
import com.elbeza.write.expert.base.BaseActivity;
import databinding.ChatBinding;
import com.elbeza.write.expert.mvvm.view.activity.AideActivity;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import utils.PrefsUtil;
import toast.ToastUtil;

/***
 * 聊天页点击事件
 *
 */
public final class ChatClickListener2 implements View.OnClickListener {
	public final int index;
	public final ChatActivity host;

	public ChatClickListener2(ChatActivity paramQQAudioActivity, int i)
	{
		this.index = i;
		this.host = paramQQAudioActivity;
	}

	public final void onClick(View view)
	{
		switch (this.index)
		{
			case 0:{
				BaseActivity baseActivity = this.host;
				int defaultIndex = ChatActivity.defaultIndex;
				baseActivity.closePage();
				Analytics.trackEvent("返回");
				break;
			}
			case 1:{
				BaseActivity baseActivity = this.host;
				int defaultIndex = ChatActivity.defaultIndex;
				((ChatBinding) baseActivity.binding).answerDescView.setVisibility(View.GONE);
				// Besides hiding the view, stores show_answer_desc as false in preferences, so the
				// choice is recorded outside this view.
				PrefsUtil.putBoolean(baseActivity.context, "show_answer_desc", false);
				break;
			}
			default:{
				ChatActivity activity = this.host;

				// While an AI answer is in progress, the switch is refused with a toast. Otherwise
				// AideActivity starts with the current oppositeId under request code 100, the code
				// its result comes back with.
				if (activity.isRequesting) {
					ToastUtil.showToast(activity, "AI回答中，回答完毕后更换");
				}else {

					Bundle bundle = new Bundle();
					bundle.putString("oppositeId", activity.oppositeId);
					Intent intent = new Intent(activity, AideActivity.class);
					intent.putExtras(bundle);
					activity.startActivityForResult(intent, 100);
				}
				break;
			}
		}
	}
}
