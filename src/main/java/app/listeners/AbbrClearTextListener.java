/*
 * Confirm callback for the abbreviation screen that empties its content field; cancelling leaves
 * the text as it is.
 */
package app.listeners;

import databinding.AbbrBinding;
import app.dialog.TwoButtonDialog;
import com.elbeza.write.expert.mvvm.view.activity.TextAbbrActivity;

public final class AbbrClearTextListener implements TwoButtonDialog.TwoButtonListener {
    private final TextAbbrActivity activity;

    public AbbrClearTextListener(TextAbbrActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast requires the activity's binding to be an AbbrBinding, and setting an empty string
     * clears the field.
     */
    @Override
    public void onConfirm() {
        ((AbbrBinding) activity.binding).etContent.setText("");
    }

    @Override
    public void onCancel() {

    }
}
