/*
 * Clears one of the two compare inputs when a two-button dialog is confirmed: type 1 empties the
 * second input and any other type the first, while cancel does nothing.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity;

import app.dialog.TwoButtonDialog;
import databinding.TextCompareBinding;

public final class TextCompareListener implements TwoButtonDialog.TwoButtonListener {
    private final TextCompareActivity activity;

    private final int type;

    public TextCompareListener(TextCompareActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        if (type == 1) {
            ((TextCompareBinding) activity.binding).secondInput.setText("");
        } else {
            ((TextCompareBinding) activity.binding).firstInput.setText("");
        }
    }
}
