/*
 * Handles the two buttons of a TwoButtonDialog shown over SmartCreateActivity: cancel does
 * nothing, while confirm writes an empty string into a view held by the activity's binding.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;

import databinding.SmartCreateBinding;
import app.dialog.TwoButtonDialog;

public final class SmartCreateDialogListener implements TwoButtonDialog.TwoButtonListener {
    public final SmartCreateActivity activity;

    public SmartCreateDialogListener(SmartCreateActivity smartCreateActivity) {
        this.activity = smartCreateActivity;
    }

    /**
     * Cancel leaves the current text in place.
     */
    @Override
    public final void onCancel() {
    }

    // Clears the input text
    @Override
    public final void onConfirm() {
        ((SmartCreateBinding) this.activity.binding).d.setText("");
    }
}
