/*
 * Dialog listener for the text-to-speech screen: confirming sends the user to the activity's login
 * flow, and cancelling does nothing.
 */
package app.listeners;

import app.dialog.TwoButtonDialog.TwoButtonListener;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

public final class TtsActivityDialogCallback implements TwoButtonListener {

    public final TtsActivity activity;

    public TtsActivityDialogCallback(TtsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.toLogin();
    }

    @Override
    public final void onCancel() {
    }

}
