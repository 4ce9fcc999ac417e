/*
 * Confirming the two-button dialog replaces TextConvertActivity's input text with an empty string
 * through the page binding; cancelling does nothing. Holding the activity lets the callback reach
 * that binding when the user answers.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.TextConvertActivity;

import app.dialog.TwoButtonDialog;
import databinding.TextConvertBinding;

/**
 * 文本转换清除监听器
 */
public final class TextConvertClearListener implements TwoButtonDialog.TwoButtonListener {
    public final TextConvertActivity activity;

    public TextConvertClearListener(TextConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ((TextConvertBinding) activity.binding).inputView.setText("");
    }
}
