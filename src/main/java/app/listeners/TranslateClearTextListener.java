/*
 * Confirm callback for the translation screen that empties its input field and ignores cancel.
 */
package app.listeners;

import databinding.TextTranslateBinding;
import app.dialog.TwoButtonDialog;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;

public final class TranslateClearTextListener implements TwoButtonDialog.TwoButtonListener {
    private final TextTranslateActivity activity;

    public TranslateClearTextListener(TextTranslateActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast requires the activity's binding to be a TextTranslateBinding.
     */
    @Override
    public void onConfirm() {
        ((TextTranslateBinding) activity.binding).etContent.setText("");
    }

    @Override
    public void onCancel() {

    }
}
