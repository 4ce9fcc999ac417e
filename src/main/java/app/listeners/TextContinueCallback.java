/*
 * Button handler for a two-button dialog on the text-continue screen. Confirming clears the input
 * field, and cancelling does nothing, so the typed text stays.
 */
package app.listeners;

import app.dialog.TwoButtonDialog;
import com.elbeza.write.expert.mvvm.view.activity.TextContinueActivity;

import databinding.TextContinueBinding;

public final class TextContinueCallback implements TwoButtonDialog.TwoButtonListener {
    public final TextContinueActivity activity;

    public TextContinueCallback(TextContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ((TextContinueBinding) activity.binding).inputEdit.setText("");
    }

    @Override
    public void onCancel() {

    }
}
