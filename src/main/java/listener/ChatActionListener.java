package listener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.mvvm.view.activity.AideActivity;
import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;

import databinding.ChatBinding;
import toast.ToastUtil;
import utils.PrefsUtil;

/**
 * Chat screen clicks: kind 0 sends the typed question, kind 1 hides the assistant description,
 * any other kind (the toolbar avatar) opens assistant selection.
 */
public final class ChatActionListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final int kind;

    public ChatActionListener(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        ChatActivity a = activity;
        switch (kind) {
            case 0: {
                // Logged-out users are sent to login before any text is read or sent.
                if (!PrefsUtil.isLogin(a)) {
                    a.toLogin();
                    return;
                }
                // Read before sendMessage, which empties the input box.
                a.questionText = ((ChatBinding) a.binding).inputEdit.getText().toString();
                if (TextUtils.isEmpty(a.questionText)) return;
                // Only one answer request runs at a time.
                if (a.isRequesting) {
                    ToastUtil.showToast(a, "AI回答中，回答完毕后更换");
                    return;
                }
                a.sendMessage();
                a.addUserMessage();
                a.requestAnswer(a.questionText);
                break;
            }
            case 1: {
                ((ChatBinding) a.binding).aideDescLayout.setVisibility(View.GONE);
                // The dismissal is kept under "show_aide_desc", so it outlasts this page.
                PrefsUtil.putBoolean(a.context, "show_aide_desc", false);
                break;
            }
            default: {
                // The assistant cannot be changed while an answer is still being requested.
                if (a.isRequesting) {
                    ToastUtil.showToast(a, "AI回答中，回答完毕后更换");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("oppositeId", a.oppositeId);
                    Intent intent = new Intent(a, AideActivity.class);
                    intent.putExtras(bundle);
                    // The choice comes back to ChatActivity under request code 100.
                    a.startActivityForResult(intent, 100);
                }
                break;
            }
        }
    }
}
