/*
 * Handles the buttons of a two-button dialog on the text-to-speech screen: confirming empties the
 * input field and resets the character counter, and cancelling does nothing.
 */
package app.listeners;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import app.dialog.TwoButtonDialog;
import databinding.TtsBinding;

public final class TtsCallback implements TwoButtonDialog.TwoButtonListener {
    public final TtsActivity activity;

    public TtsCallback(TtsActivity activity) {
        this.activity = activity;
    }

    /**
     * The counter becomes "0/" plus maxTextLength, for example "0/500" for a limit of 500.
     */
    @Override
    public final void onConfirm() {
        BaseActivity ttsActivity = this.activity;
        // Clear the input and reset the character counter.
        ((TtsBinding) ttsActivity.binding).inputEdit.setText("");
        ((TtsBinding) this.activity.binding).countText.setText("0/" + this.activity.maxTextLength);
    }

    @Override
    public final void onCancel() {
    }
}
