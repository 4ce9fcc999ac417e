/*
 * Applies the chat screen's LiveData values, with index picking how the value is cast and used: 0
 * ends the loading indicator, 1 shows an error, 2 stores the chosen assistant, 3 adds a page of
 * history, and any other value reloads on wake-up. Each case reads and writes fields of the host
 * ChatActivity directly, so the message must carry the type its case casts to.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.ChatInfoResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import utils.PrefsUtil;
import toast.ToastUtil;
import databinding.ChatBinding;

/***
 * 聊天观察者类
 *
 */
public final class ChatObserver2 implements Observer {
	public final int index;
	public final ChatActivity host;

	public ChatObserver2(ChatActivity paramQQAudioActivity, int i)
	{
		this.index = i;
		this.host = paramQQAudioActivity;
	}

	public final void onChanged(Object message)
	{
		switch (this.index)
		{
			case 0:
			{
				final ChatActivity paramQQAudioActivity = this.host;
				Boolean visibleMessage = (Boolean)message;
				int defaultIndex = ChatActivity.defaultIndex;
				paramQQAudioActivity.getClass();
				ToastUtil.dismissLoading();
				return;
			}
			case 1: {
				final ChatActivity activity = this.host;
				ErrorBean errorBean = (ErrorBean)message;
				int defaultIndex = ChatActivity.defaultIndex;
				activity.getClass();
				// Error code 1301 opens the VIP dialog instead of a toast; any other code shows
				// the server's message.
				if ("1301".equals(errorBean.getErrorCode())) {
					activity.showOpenVipDialog();
				} else {
					ToastUtil.showToast(activity, errorBean.getErrorMsg());
				}
				break;
			}
			case 2: {
				final ChatActivity activity = this.host;
				SmartInfoResponse smartInfoResponse = (SmartInfoResponse)message;
				int defaultIndex = ChatActivity.defaultIndex;
				activity.getClass();
				if (null != smartInfoResponse) {
					String json = new Gson().toJson(smartInfoResponse);
					// The whole response is saved as JSON under default_smart. smartId is assigned
					// before loadCurrentChat(), so the field already holds the new id when that
					// call runs; a null response changes nothing.
					PrefsUtil.putString(activity.context, "default_smart", json);
					activity.smartId = smartInfoResponse.getSmartid();
					activity.loadCurrentChat();
				}
				break;
			}
			case 3: {
				final ChatActivity paramQQAudioActivity = this.host;
				ChatInfoResponse chatInfoResponse = (ChatInfoResponse)message;
				int defaultIndex = ChatActivity.defaultIndex;
				paramQQAudioActivity.getClass();
				// The assignment inside the condition stores isLastPage() in noMoreData and then
				// decides load-more: a last page turns it off.
				if (paramQQAudioActivity.noMoreData = chatInfoResponse.isLastPage()) {
					((ChatBinding) paramQQAudioActivity.binding).refreshLayout.setEnableLoadMore(false);
				} else {
					((ChatBinding) paramQQAudioActivity.binding).refreshLayout.setEnableLoadMore(true);
				}

				// Page 1 appends and scrolls to the bottom; later pages are inserted at position
				// 0. Example: with 20 messages shown, a 20-item page 2 goes ahead of them,
				// shifting the existing ones to positions 20 to 39.
				if (paramQQAudioActivity.pageNum == 1) {
					paramQQAudioActivity.messages.addAll(chatInfoResponse.getList());
					paramQQAudioActivity.chatAdapter.showLastHint = false;
					paramQQAudioActivity.chatAdapter.notifyDataSetChanged();
					paramQQAudioActivity.scrollToBottom(paramQQAudioActivity.messages.size());
				} else {
					paramQQAudioActivity.messages.addAll(0, chatInfoResponse.getList());
					paramQQAudioActivity.chatAdapter.notifyDataSetChanged();
				}
				break;
			}
			default: {
				final ChatActivity activity = this.host;
				Boolean wakeUp = (Boolean)message;
				int defaultIndex = ChatActivity.defaultIndex;
				activity.getClass();
				if (wakeUp && PrefsUtil.isLoggedIn(activity)) {
					activity.issueViewModel.reload(activity);
				}
				break;
			}
		}
	}
}
