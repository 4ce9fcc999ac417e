/*
 * Button handler for a two-button dialog on the sensitive-check screen. Confirming clears the
 * input field, and cancelling does nothing, so the typed text stays.
 */
package app.listeners;

import app.dialog.TwoButtonDialog;
import com.elbeza.write.expert.mvvm.view.activity.SensitiveCheckActivity;

import databinding.SensitiveCheckBinding;

public final class SensitiveCheckCallback implements TwoButtonDialog.TwoButtonListener {
    public final SensitiveCheckActivity activity;

    public SensitiveCheckCallback(SensitiveCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ((SensitiveCheckBinding) activity.binding).inputEdit.setText("");
    }

    @Override
    public void onCancel() {

    }
}
