/*
 * Two-button dialog callback for TextAbstractActivity. Confirming empties the input field;
 * cancelling leaves it unchanged.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.TextAbstractActivity;

import app.dialog.TwoButtonDialog;
import databinding.TextAbstractBinding;

public final class TextAbstractClearCallback implements TwoButtonDialog.TwoButtonListener {

    @Override
    public final void onConfirm() {
        ((TextAbstractBinding) activity.binding).inputView.setText("");
    }

    @Override
    public final void onCancel() {
    }

    public final TextAbstractActivity activity;

    public TextAbstractClearCallback(TextAbstractActivity activity) {
        this.activity = activity;
    }
}
