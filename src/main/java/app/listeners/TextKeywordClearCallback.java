/*
 * Dialog listener for the keyword screen. Confirming sets the activity's edit text to an empty
 * string, and cancelling does nothing, so the typed text stays.
 */
package app.listeners;

import app.dialog.TwoButtonDialog;

import com.elbeza.write.expert.mvvm.view.activity.TextKeywordActivity;

public final class TextKeywordClearCallback implements TwoButtonDialog.TwoButtonListener {
    public final TextKeywordActivity activity;

    public TextKeywordClearCallback(TextKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.binding.editText.setText("");
    }

    @Override
    public final void onCancel() {

    }
}
