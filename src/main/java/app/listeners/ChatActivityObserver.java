/*
 * Routes LiveData results into a ChatActivity, with the kind number given at construction choosing
 * one of five handlers. Kind 0 stores login data in preferences. Kind 1 turns a send-message
 * response into an AI reply row, and kind 2 shows an error message. Kind 3 applies a newly created
 * chat's ids, avatar and nickname, then reloads the conversation. Any other kind marks the last
 * message once a reply has finished. All handlers read and write the activity's public fields, so
 * kind 1 builds its rows from the chatId and oppositeId that kind 3 writes.
 */
package app.listeners;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.ChatChoiceBean;
import com.elbeza.write.expert.mvvm.model.ChatInfoBean;
import com.elbeza.write.expert.mvvm.model.ChatMessage;
import com.elbeza.write.expert.mvvm.model.CreateChatResponse;
import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.model.LoginResponse;
import com.elbeza.write.expert.mvvm.model.MinimaxBean;
import com.elbeza.write.expert.mvvm.model.SendMsgResponse;
import com.elbeza.write.expert.mvvm.model.event.RefreshRecordEvent;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import com.elbeza.write.expert.mvvm.view.adapter.ChatAdapter;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;
import databinding.ChatBinding;
import app.util.AudioTimeUtil;
import utils.PrefsUtil;

public final class ChatActivityObserver
        implements androidx.lifecycle.Observer {
    /**
     * Fixed at construction, so each instance handles exactly one kind and every LiveData needs
     * its own instance.
     */
    public final int kind;
    /**
     * Activity whose public fields every handler reads and mutates; it is held for as long as the
     * observer is registered.
     */
    public final ChatActivity activity;

    public ChatActivityObserver(ChatActivity chatActivity, int n) {
        kind = n;
        activity = chatActivity;
    }

    /**
     * The incoming value is cast to the type its kind expects without an instanceof check, so
     * registering an instance on LiveData of another type throws ClassCastException on the first
     * value.
     */
    @Override
    public final void onChanged(Object object) {
        switch (kind) {
            case 0: {
                BaseActivity baseActivity = activity;
                LoginResponse loginResponse = (LoginResponse) object;
                int n = ChatActivity.defaultIndex;
                // user_active is reset to "0" on every login result, before and regardless of the
                // fields below.
                PrefsUtil.put(baseActivity.context, "user_active", "0");
                // Requires a non-null response carrying user info, since both ids are read from it
                // directly.
                String uid = loginResponse.getUserinfo().getUid();
                String did = loginResponse.getUserinfo().getDid();
                String userInfoJson = new Gson().toJson(loginResponse.getUserinfo());
                String userRichJson = new Gson().toJson(loginResponse.getUserrich());
                // Each preference is written only when its value is non-empty, so an empty uid or
                // did leaves the previously stored value in place.
                if (!TextUtils.isEmpty(uid)) {
                    PrefsUtil.put(baseActivity.context, "uid", uid);
                }
                if (!TextUtils.isEmpty(did)) {
                    PrefsUtil.put(baseActivity.context, "did", did);
                }
                if (!TextUtils.isEmpty(userInfoJson)) {
                    PrefsUtil.put(baseActivity.context, "user_info", userInfoJson);
                }
                if (!TextUtils.isEmpty(userRichJson)) {
                    PrefsUtil.put(baseActivity.context, "user_rich", userRichJson);
                }
                return;
            }
            case 1: {
                ChatActivity chatActivity = activity;
                SendMsgResponse sendMsgResponse = (SendMsgResponse) object;
                int n = ChatActivity.defaultIndex;
                AudioTimeUtil.TimeFormat timeRange = AudioTimeUtil.TimeFormat.ALL_TIME;
                // A null response skips everything below, including removal of the thinking
                // footer, so the footer stays on screen in that case.
                if (sendMsgResponse != null) {
                    // All five reply candidates are read up front, but only the one chosen by the
                    // branches below becomes the reply.
                    String msgId = sendMsgResponse.getMsgid();
                    List<ChatChoiceBean> chatChoices = sendMsgResponse.getChatChoices();
                    List<MinimaxBean> minimaxChoices = sendMsgResponse.getMinimaxChoices();
                    List<ChatChoiceBean> openaiChoices = sendMsgResponse.getOpenaiChoices();
                    String xunfeiChoices = sendMsgResponse.getXunfeixhChoices();
                    String baiduChoices = sendMsgResponse.getBaiduebChoices();
                    // Stays null unless a branch finds a reply. userType "1" always reads
                    // getXunfeixhChoices. Otherwise company_type from preferences picks the field,
                    // defaulting to "1": "0" chat choices, "1" minimax, "2" openai, "3" xunfei,
                    // "4" baidu. Any other company_type builds no row and shows no toast.
                    ChatInfoBean chatInfoBean = null;
                    // The reply field to read depends on the user type and the configured company type
                    if ("1".equals(chatActivity.userType)) {
                        if (!TextUtils.isEmpty(xunfeiChoices)) {
                            String time = AudioTimeUtil.formatTime(timeRange);
                            // The row is tied to the activity's current chatId and oppositeId plus
                            // the msgId from the response; the positional "1", "1" and "0" values
                            // are identical in every reply branch.
                            chatInfoBean = new ChatInfoBean(chatActivity.chatId, chatActivity.oppositeId, msgId, "1", "1", xunfeiChoices, "0", time);
                        } else {
                            // An empty reply gives a toast instead of a row, and every branch uses
                            // the same toast text for this case.
                            ToastUtil.show(chatActivity, "\u60a8\u7684\u63d0\u95ee\u5305\u542b\u654f\u611f\u8bcd\uff0c\u8bf7\u68c0\u67e5\u4fee\u6539\u540e\u91cd\u8bd5");
                        }
                    } else if ("0".equals(PrefsUtil.get(chatActivity.context, "company_type", "1"))) {
                        // Only the first choice is used. A null first choice or a null message
                        // builds no row and, unlike an empty list, shows no toast.
                        if (chatChoices != null && chatChoices.size() > 0) {
                            ChatChoiceBean chatChoiceBean = chatChoices.get(0);
                            if (chatChoiceBean != null) {
                                ChatMessage chatMessage = chatChoiceBean.getMessage();
                                if (chatMessage != null) {
                                    String time = AudioTimeUtil.formatTime(timeRange);
                                    chatInfoBean = new ChatInfoBean(chatActivity.chatId, chatActivity.oppositeId, msgId, "1", "1", chatMessage.getContent(), "0", time);
                                }
                            }
                        } else {
                            ToastUtil.show(chatActivity, "\u60a8\u7684\u63d0\u95ee\u5305\u542b\u654f\u611f\u8bcd\uff0c\u8bf7\u68c0\u67e5\u4fee\u6539\u540e\u91cd\u8bd5");
                        }
                    } else if ("1".equals(PrefsUtil.get(chatActivity.context, "company_type", "1"))) {
                        // This branch is also taken when company_type was never stored, because
                        // PrefsUtil.get falls back to "1"; only the first item's text is used.
                        if (minimaxChoices != null && minimaxChoices.size() > 0) {
                            MinimaxBean minimaxBean = minimaxChoices.get(0);
                            if (minimaxBean != null) {
                                String time = AudioTimeUtil.formatTime(timeRange);
                                chatInfoBean = new ChatInfoBean(chatActivity.chatId, chatActivity.oppositeId, msgId, "1", "1", minimaxBean.getText(), "0", time);
                            }
                        } else {
                            ToastUtil.show(chatActivity, "\u60a8\u7684\u63d0\u95ee\u5305\u542b\u654f\u611f\u8bcd\uff0c\u8bf7\u68c0\u67e5\u4fee\u6539\u540e\u91cd\u8bd5");
                        }
                    } else if ("2".equals(PrefsUtil.get(chatActivity.context, "company_type", "1"))) {
                        // Same checks as the company_type "0" branch, but reading
                        // getOpenaiChoices.
                        if (openaiChoices != null && openaiChoices.size() > 0) {
                            ChatChoiceBean chatChoiceBean = openaiChoices.get(0);
                            if (chatChoiceBean != null) {
                                ChatMessage chatMessage = chatChoiceBean.getMessage();
                                if (chatMessage != null) {
                                    String time = AudioTimeUtil.formatTime(timeRange);
                                    chatInfoBean = new ChatInfoBean(chatActivity.chatId, chatActivity.oppositeId, msgId, "1", "1", chatMessage.getContent(), "0", time);
                                }
                            }
                        } else {
                            ToastUtil.show(chatActivity, "\u60a8\u7684\u63d0\u95ee\u5305\u542b\u654f\u611f\u8bcd\uff0c\u8bf7\u68c0\u67e5\u4fee\u6539\u540e\u91cd\u8bd5");
                        }
                    } else if ("3".equals(PrefsUtil.get(chatActivity.context, "company_type", "1"))) {
                        // Uses the same string field as the userType "1" branch.
                        if (!TextUtils.isEmpty(xunfeiChoices)) {
                            String time = AudioTimeUtil.formatTime(timeRange);
                            chatInfoBean = new ChatInfoBean(chatActivity.chatId, chatActivity.oppositeId, msgId, "1", "1", xunfeiChoices, "0", time);
                        } else {
                            ToastUtil.show(chatActivity, "\u60a8\u7684\u63d0\u95ee\u5305\u542b\u654f\u611f\u8bcd\uff0c\u8bf7\u68c0\u67e5\u4fee\u6539\u540e\u91cd\u8bd5");
                        }
                    } else if ("4".equals(PrefsUtil.get(chatActivity.context, "company_type", "1"))) {
                        // The getBaiduebChoices string is used directly as the reply text.
                        if (!TextUtils.isEmpty(baiduChoices)) {
                            String time = AudioTimeUtil.formatTime(timeRange);
                            chatInfoBean = new ChatInfoBean(chatActivity.chatId, chatActivity.oppositeId, msgId, "1", "1", baiduChoices, "0", time);
                        } else {
                            ToastUtil.show(chatActivity, "\u60a8\u7684\u63d0\u95ee\u5305\u542b\u654f\u611f\u8bcd\uff0c\u8bf7\u68c0\u67e5\u4fee\u6539\u540e\u91cd\u8bd5");
                        }
                    }
                    // The footer is removed whether or not a row was built, so a reply that
                    // produced no row still clears it.
                    chatActivity.chatAdapter.removeFooterView(chatActivity.thinkingFooterView);
                    if (chatInfoBean != null) {
                        chatActivity.messages.add(chatInfoBean);
                    }
                    ChatAdapter chatAdapter = chatActivity.chatAdapter;
                    // showLastHint is set before notifyDataSetChanged so that the rebind sees the
                    // new value.
                    chatAdapter.showLastHint = true;
                    chatAdapter.notifyDataSetChanged();
                    // Scrolls by the new list size: for example, with 4 earlier messages and one
                    // reply added, scrollToBottom receives 5.
                    chatActivity.scrollToBottom(chatActivity.messages.size());
                    // Posted even when no row was added, so RefreshRecordEvent subscribers hear
                    // "chat" after every non-null response.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshRecordEvent("chat"));
                }
                return;
            }
            case 2: {
                ChatActivity chatActivity = activity;
                ErrorBean errorBean = (ErrorBean) object;
                int n = ChatActivity.defaultIndex;
                // The ErrorBean's message is shown exactly as received; the value must be non-null
                // because getErrorMsg is called directly.
                ToastUtil.show(chatActivity, errorBean.getErrorMsg());
                return;
            }
            case 3: {
                ChatActivity chatActivity = activity;
                CreateChatResponse createChatResponse = (CreateChatResponse) object;
                int n = ChatActivity.defaultIndex;
                if (createChatResponse != null) {
                    // These ids are the ones that later reply rows in kind 1 are stamped with, so
                    // they must be set before any message response arrives.
                    chatActivity.chatId = createChatResponse.getChatid();
                    chatActivity.oppositeId = createChatResponse.getOppositeid();
                    chatActivity.aiAvatar = createChatResponse.getAiavatar();
                    chatActivity.aiNickname = createChatResponse.getAinickname();
                    // Glide loads the same avatar URL three times, into the header, footer and
                    // printer views, each with the same placeholder and error resource. Every load
                    // uses RESOURCE disk caching, which stores the decoded and transformed image.
                    com.bumptech.glide.request.BaseRequestOptions avatarRequest = com.bumptech.glide.Glide.with(chatActivity.context).load(chatActivity.aiAvatar).centerCrop().placeholder(2131558420).error(2131558420).circleCrop();
                    com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE;
                    ((com.bumptech.glide.RequestBuilder) avatarRequest.diskCacheStrategy(cacheStrategy)).into(chatActivity.headerAvatar);
                    // The footer and printer loads crop to a circle through an explicit CircleCrop
                    // bitmap transform instead of circleCrop().
                    com.bumptech.glide.Glide.with(chatActivity.context).load(chatActivity.aiAvatar).centerCrop().placeholder(2131558420).error(2131558420)
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).diskCacheStrategy(cacheStrategy).into(chatActivity.footerAvatar);
                    com.bumptech.glide.Glide.with(chatActivity.context).load(chatActivity.aiAvatar).centerCrop().placeholder(2131558420).error(2131558420)
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).diskCacheStrategy(cacheStrategy)
                            .into(((ChatBinding) chatActivity.binding).printerAvatar);
                    // Header and footer names are set from the same nickname that the adapter is
                    // given below.
                    chatActivity.headerName.setText(chatActivity.aiNickname);
                    chatActivity.footerName.setText(chatActivity.aiNickname);
                    ChatAdapter chatAdapter = chatActivity.chatAdapter;
                    // The adapter holds its own references to the avatar and nickname for the rows
                    // it binds after this point.
                    chatAdapter.aiAvatar = chatActivity.aiAvatar;
                    chatAdapter.aiNickname = chatActivity.aiNickname;
                    // Paging restarts at page 1 and the list is emptied before the reload calls,
                    // so history from a previous chat does not mix into the new one.
                    chatActivity.pageNum = 1;
                    chatActivity.messages.clear();
                    chatActivity.loadSmartDetail();
                    chatActivity.loadChatHistory();
                }
                return;
            }
            default: {
                ChatActivity chatActivity = activity;
                Boolean bl = (Boolean) object;
                ArrayList<ChatInfoBean> arrayList = chatActivity.messages;
                // Does nothing on an empty or null list. Otherwise the last row gets lastmsgtag
                // "1", and the pending chatMessages and inputText are reset only in that case.
                if (arrayList != null && arrayList.size() > 0) {
                    arrayList = chatActivity.messages;
                    arrayList.get(arrayList.size() - 1).setLastmsgtag("1");
                    chatActivity.chatAdapter.notifyDataSetChanged();
                    chatActivity.scrollToBottom(chatActivity.messages.size());
                    // A new list replaces chatMessages rather than clearing the old one, so any
                    // other holder of the old list keeps its contents.
                    chatActivity.chatMessages = new ArrayList<>();
                    chatActivity.inputText = "";
                }
                return;
            }
        }
    }
}
