/*
 * Keeps the chat input area above the soft keyboard. When KeyboardObserver reports the keyboard
 * shown, the input layout's bottom margin becomes the keyboard height, and when it is hidden the
 * margin goes back to zero. Both paths then scroll the message list to its end using the current
 * message count.
 */
package app.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elbeza.write.expert.mvvm.view.activity.ChatActivity;

import databinding.ChatBinding;
import utils.KeyboardObserver;

public final class ChatKeyboardListener implements KeyboardObserver.KeyboardListener {
    private final ChatActivity activity;

    public ChatKeyboardListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardHidden() {
        ChatActivity a = activity;
        ChatBinding b = (ChatBinding) a.binding;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) b.inputLayout.getLayoutParams();
        // setMargins replaces all four margins, so left, top and right are also forced to 0 here.
        lp.setMargins(0, 0, 0, 0);
        b = (ChatBinding) activity.binding;
        b.inputLayout.setLayoutParams(lp);
        activity.scrollToBottom(activity.messages.size());
    }

    @Override
    public final void onKeyboardShown(int height) {
        ChatActivity a = activity;
        ChatBinding b = (ChatBinding) a.binding;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) b.inputLayout.getLayoutParams();
        // Example: a reported height of 900 gives a bottom margin of 900, lifting the input layout
        // by that amount.
        lp.setMargins(0, 0, 0, height);
        b = (ChatBinding) activity.binding;
        b.inputLayout.setLayoutParams(lp);
        activity.scrollToBottom(activity.messages.size());
    }
}
