/*
 * Handles two chat events: picking an answer source from the popup, and taps on buttons inside
 * chat items. Picking a source stores it as the activity's first answer, shows its company name
 * and saves its company type to preferences under "company_type". A regenerate tap removes the
 * newest message, shows the thinking state, refreshes and scrolls the list, then re-adds the user
 * message and requests a new answer. A copy tap puts the item's text on the clipboard and reports
 * the outcome in a toast.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.ChatInfoBean;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import util.Analytics;
import databinding.ChatBinding;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;

import java.util.ArrayList;

public final class ChatItemListener implements OnItemChildClickListener, AnswerWindow.AnswerSelectListener {
    public final ChatActivity activity;

    public ChatItemListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnswerSelected(AnswerResponse response) {
        activity.firstAnswer = response;
        ((ChatBinding) activity.binding).companyName.setText(response.getCompanyname());
        // This is read back from firstAnswer, which was just set, so it equals the response's
        // company type. ChatClickListener builds the next AnswerWindow with this value.
        activity.companyType = activity.firstAnswer.getCompanytype();
        PrefsUtil.putString(activity.context, "company_type", activity.companyType);
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.llRegenerate:
                ArrayList<ChatInfoBean> messages = activity.messages;
                if (messages != null && messages.size() > 0) {
                    ChatInfoBean info = messages.get(messages.size() - 1);
                    if (info != null) {
                        activity.inputText = info.getMsgid();
                        // The message is removed before the adapter is notified, so the refresh
                        // and the scroll both use the shortened list size.
                        activity.messages.remove(info);
                        activity.showThinkingState();
                        activity.chatAdapter.notifyDataSetChanged();
                        activity.scrollToBottom(activity.messages.size());
                        activity.addUserMessage();
                        activity.requestAnswer(activity.questionText);
                        Analytics.trackEvent("重新生成");
                    }
                }
                return;
            case R.id.llCopy:
                // position indexes the adapter's data rather than activity.messages, so any item
                // can be copied, not only the last one.
                ChatInfoBean bean = (ChatInfoBean) adapter.getData().get(position);
                String content = bean.getMsgtext();

                // Null or empty text skips both the copy and the analytics event.
                if (!TextUtils.isEmpty(content)) {
                    boolean success = ClipboardUtils.copyText(activity.context, content);

                    if (success) {
                        ToastUtil.showToast(activity, "复制成功");
                    } else {
                        ToastUtil.showToast(activity, "复制失败");
                    }
                    Analytics.trackEvent("复制");
                }
                return;
            default:
        }
    }
}
