/*
 * Handles the two-button confirm dialog on CounterfeitActivity. Confirming empties the content
 * input through the activity's binding, and cancelling leaves the text untouched.
 */
package app.listeners;

import app.dialog.TwoButtonDialog;
import databinding.CounterfeitBinding;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitActivity;

// 清空文本监听
public final class CounterfeitClearListener implements TwoButtonDialog.TwoButtonListener {
    public final CounterfeitActivity activity;

    public CounterfeitClearListener(CounterfeitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onConfirm() {
        ((CounterfeitBinding) activity.binding).etContent.setText("");
    }
}
