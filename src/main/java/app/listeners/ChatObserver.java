/*
 * Routes each LiveData value to the chat screen, with the type fixed at construction deciding how
 * the value is cast and handled: an error bean, suggestion info, a loading flag, a streamed answer
 * fragment, or a list that decides whether a new streaming request is sent. Streamed fragments
 * collect in the activity's messageBuilder until one flagged as the end arrives. The finished text
 * then becomes a ChatInfoBean in messages and the builder is reset. The default branch also resets
 * that builder before opening an event source, so a new answer never carries text from an earlier
 * one. All mutable state lives on the shared ChatActivity.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.ChatInfoBean;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.SmartInfoResponse;
import com.elbeza.write.expert.mvvm.model.StreamResponse;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;

import java.util.HashMap;
import java.util.List;

import util.Analytics;
import app.dialog.MessageDialog;
import app.viewmodel.ChatStreamListener;
import app.viewmodel.StreamWriteViewModel;
import toast.ToastUtil;
import databinding.ChatBinding;
import org.greenrobot.eventbus.EventBus;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.util.AudioTimeUtil;
import utils.PrefsUtil;

public final class ChatObserver implements Observer {
    /**
     * Selects the branch in onChanged, and the emitted value must match it: 0 expects an
     * ErrorBean, 1 a StreamResponse, 2 a Boolean, 3 a SmartInfoResponse, and any other type a List
     * of ChatInfoBean.
     */
    private final int type;

    private final ChatActivity activity;

    public ChatObserver(ChatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                final ChatActivity activity = this.activity;
                ErrorBean errorResponse = (ErrorBean) value;
                // Error code "1301" opens the VIP dialog; every other code shows the bean's
                // message as a toast.
                if ("1301".equals(errorResponse.getErrorCode())) {
                    activity.showOpenVipDialog();
                } else {
                    ToastUtil.showToast(activity, errorResponse.getErrorMsg());
                }
                break;
            }
            case 3: {
                final ChatActivity activity = this.activity;
                SmartInfoResponse suggestions = (SmartInfoResponse) value;
                // A null response leaves the header text and the issue list exactly as they were.
                if (suggestions != null) {
                    String startDesp = suggestions.getStartdesp();
                    String problemList = suggestions.getProblemlist();
                    if (!TextUtils.isEmpty(startDesp)) {
                        activity.headerDesc.setVisibility(View.VISIBLE);
                        activity.headerDesc.setText(startDesp);
                    } else {
                        activity.headerDesc.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(problemList)) {
                        // problemlist holds a JSON array string, parsed into a list of strings
                        // through the StringListTypeToken type; a null or empty result hides the
                        // issue list just like an empty string does.
                        List<String> list = new Gson().fromJson(problemList, new StringListTypeToken().type);
                        if (list != null && list.size() > 0) {
                            activity.issueRecycler.setVisibility(View.VISIBLE);
                            activity.issueAdapter.setNewInstance(list);
                        } else {
                            activity.issueRecycler.setVisibility(View.GONE);
                        }
                    } else {
                        activity.issueRecycler.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 2: {
                // The Boolean is never read; any emission only hides the loading indicator.
                Boolean isSuccess = (Boolean) value;
                ToastUtil.hideLoading();
                break;
            }
            case 1: {
                final ChatActivity activity = this.activity;
                StreamResponse streamResponse = (StreamResponse) value;
                if (streamResponse != null) {
                    // is_end is stored in isSending, so a true value here means the answer is
                    // complete. isRequesting is set true for every fragment and cleared only when
                    // the final one arrives.
                    activity.isSending = streamResponse.getIs_end();
                    activity.isRequesting = true;
                    String note = streamResponse.getText();
                    if (!TextUtils.isEmpty(note)) {
                        // Fragments are appended in arrival order, so the builder holds the whole
                        // answer so far; "Hel" followed by "lo" leaves "Hello".
                        activity.messageBuilder.append(note);
                    }
                    String messageNote = activity.messageBuilder.toString();
                    if (activity.isSending) {
                        activity.isRequesting = false;
                        ChatInfoBean realMessage = null;
                        String msgId = streamResponse.getMsgid();
                        // The builder is reset only after its text was captured in messageNote, so
                        // the next answer starts empty without losing this one.
                        activity.messageBuilder = new StringBuilder();
                        // If the finished answer has no text at all, no message is added and the
                        // sensitive-words toast is shown instead.
                        if (!TextUtils.isEmpty(messageNote)) {
                            String date = AudioTimeUtil.getCurrentTime(AudioTimeUtil.TimeFormat.ALL_TIME);
                            realMessage = new ChatInfoBean(activity.chatId, activity.oppositeId, msgId, "1", "1", messageNote, "0", date);
                        } else {
                            ToastUtil.showToast(activity, "您的提问包含敏感词，请检查修改后重试");
                        }
                        // The thinking footer is removed whether or not a message was produced;
                        // the list is then refreshed, scrolled to its end, and a
                        // RefreshRecordEvent("chat") is posted on the default EventBus.
                        activity.chatAdapter.removeFooterView(activity.thinkingFooterView);
                        if (realMessage != null) {
                            activity.messages.add(realMessage);
                        }
                        activity.chatAdapter.showLastHint = true;
                        activity.chatAdapter.notifyDataSetChanged();
                        activity.scrollToBottom(activity.messages.size());
                        EventBus.getDefault().post(new RefreshRecordEvent("chat"));
                        ToastUtil.showToast(activity, "AI回答完毕");
                    } else {
                        // While streaming, the dot views are hidden and printerInput is given the
                        // full accumulated text each time, not just the newest fragment.
                        activity.dotView1.setVisibility(View.GONE);
                        activity.dotView2.setVisibility(View.GONE);
                        activity.dotView3.setVisibility(View.GONE);
                        activity.printerInput.setVisibility(View.VISIBLE);
                        activity.thinkingText.setText("回答中...");
                        if (!TextUtils.isEmpty(messageNote)) {
                            activity.printerInput.printText(messageNote);
                        }
                        // Keeps the footer, which shows the streaming text, in view as it grows.
                        int firstVisible = activity.chatLayoutManager.findFirstVisibleItemPosition();
                        int lastVisible = activity.chatLayoutManager.findLastVisibleItemPosition();
                        int footerPosition = activity.chatAdapter.getFooterViewPosition();
                        // Footer above or at the first visible row is scrolled to directly. If it
                        // is on screen, getChildAt takes an index relative to the first visible
                        // row, so footer 7 with firstVisible 5 reads child 2 and scrolls by its
                        // top to align it at the top. Below the screen it is scrolled into view.
                        if (footerPosition <= firstVisible) {
                            ((ChatBinding) activity.binding).chatRecycler.scrollToPosition(footerPosition);
                        } else if (footerPosition <= lastVisible) {
                            // 已在屏幕内，滚动到顶部
                            int top = ((ChatBinding) activity.binding).chatRecycler.getChildAt(footerPosition - firstVisible).getTop();
                            ((ChatBinding) activity.binding).chatRecycler.scrollBy(0, top);
                        } else {
                            // 在屏幕下方，滚动到可见
                            ((ChatBinding) activity.binding).chatRecycler.scrollToPosition(footerPosition);
                        }
                    }
                }
                break;
            }
            default: {
                final ChatActivity activity = this.activity;
                // A non-empty list stops here: a MessageDialog is shown, the thinking footer is
                // removed, and no request is sent.
                List<ChatInfoBean> chatInfoBeans = (List<ChatInfoBean>) value;
                if (chatInfoBeans != null && chatInfoBeans.size() > 0) {
                    new MessageDialog(activity.context).show();
                    activity.chatAdapter.removeFooterView(activity.thinkingFooterView);
                    return;
                }
                // Cleared so the streamed answer about to arrive starts from an empty buffer.
                activity.messageBuilder = new StringBuilder();
                // 以流式方式发送聊天请求
                StreamWriteViewModel viewModel = activity.recommendViewModel;
                // The parameter map starts from createParams and adds the chat ids, company type,
                // audit mode, messages, reload id and stream=true; it is turned into JSON, passed
                // through Analytics.encodeParams, and posted as a form-urlencoded body.
                HashMap map = StreamWriteViewModel.createParams();
                map.put("chatid", activity.chatId);
                map.put("oppositeid", activity.oppositeId);
                map.put("companytype", activity.companyType);
                map.put("auditMode", activity.userType);
                map.put("comMessages", activity.chatMessages);
                map.put("reloadmsgid", activity.inputText);
                map.put("stream", Boolean.TRUE);
                String params = Analytics.encodeParams(new Gson().toJson(map));
                RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), params);
                // The request asks for text/event-stream, and the event source created from it
                // reports to a ChatStreamListener; keeping it on the view model leaves a handle to
                // the open stream.
                Request request = new Request.Builder().url(app.api.ApiConfig.url("https://api.service.example/v2app/gpt/chatinfo/sendmsgv2"))
                        .addHeader("Accept", "text/event-stream").post(body).build();
                viewModel.eventSource = viewModel.eventSourceFactory.newEventSource(request, new ChatStreamListener(viewModel));
                // Only users who are neither VIP nor SVIP and still have a free count above zero
                // get one deduction; everyone else is not charged.
                int dialogCount = PrefsUtil.getFreeCount(activity.context);
                if (!PrefsUtil.isVip(activity.context) && !PrefsUtil.isSvip(activity.context) && dialogCount > 0) {
                    activity.chatViewModel.deductCount(activity);
                }
                break;
            }
        }
    }
}
