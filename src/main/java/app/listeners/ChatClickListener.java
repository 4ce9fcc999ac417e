/*
 * Click handler for the chat screen, with the branch chosen by the kind number. Kind 0 opens the
 * answer-source popup under the toolbar when answers are loaded, hides the answer hint and writes
 * false to "show_answer_desc" in preferences. Any other kind looks at the newest message. When its
 * last-message tag is "0" and its send type is "1", it sends that message's msgid to the server on
 * an io thread. It maps the reply and hands it on the main thread to a BooleanCallback built from
 * the chat view model.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.model.ChatInfoBean;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import util.Analytics;
import app.api.ApiClients;
import app.api.BaseResponseMapper;
import app.viewmodel.BooleanCallback;
import app.viewmodel.ChatWorkViewModel;
import databinding.ChatBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.api.LifecycleDisposables;
import utils.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the answer popup, and any other value for the msgid
     * request.
     */
    public final int kind;
    public final ChatActivity activity;

    public ChatClickListener(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                List<AnswerResponse> answerList = activity.answerList;
                if (answerList != null && answerList.size() > 0) {
                    Toolbar toolbar = ((ChatBinding) activity.binding).toolbar;
                    // A new popup is built on every click and kept on the activity, using the
                    // current company type. ChatItemListener receives the source the user picks.
                    activity.answerWindow = new AnswerWindow(activity.context, activity.companyType);
                    activity.answerWindow.setOnAnswerClickListener(new ChatItemListener(activity));
                    activity.answerWindow.showPopupWindow(toolbar);
                }
                ((ChatBinding) activity.binding).answerDesc.setVisibility(View.GONE);
                PrefsUtil.putBoolean(activity.context, "show_answer_desc", false);
                Analytics.trackEvent("回答源");
                return;
            default:
                ArrayList<ChatInfoBean> messages = activity.messages;
                if (messages != null && messages.size() > 0) {
                    // Only the last message is checked. A null or empty list skips the request
                    // entirely.
                    ChatInfoBean info = messages.get(messages.size() - 1);

                    if ("0".equals(info.getLastmsgtag()) && "1".equals(info.getSendmsgtype())) {
                        String msgid = info.getMsgid();
                        ChatWorkViewModel workViewModel = activity.chatViewModel;
                        HashMap map = new HashMap<>(java.util.Collections.singletonMap("msgid", msgid));
                        Observable request = ApiClients.get().requestByMsgid(map);
                        BaseResponseMapper mapper = new BaseResponseMapper(11);
                        Observable obs = request.map(mapper)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        // The converter from LifecycleDisposables ties the subscription to the
                        // activity passed in, so the request is subscribed through it rather than
                        // directly.
                        com.uber.autodispose.AutoDisposeConverter disposables = LifecycleDisposables.bind(activity);
                        BooleanCallback callback = new BooleanCallback(workViewModel, workViewModel);
                        ((com.uber.autodispose.ObservableSubscribeProxy) obs.as(disposables)).subscribe(callback);
                    }
                }
                return;
        }
    }
}
