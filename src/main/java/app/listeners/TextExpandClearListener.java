/*
 * Handles the two-button confirm dialog on TextExpandActivity. Confirming empties the content
 * input through the activity's binding, and cancelling keeps the text.
 */
package app.listeners;

import app.dialog.TwoButtonDialog;
import databinding.TextExpandBinding;
import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;

// 文本扩写清空监听
public final class TextExpandClearListener implements TwoButtonDialog.TwoButtonListener {
    public final TextExpandActivity activity;

    public TextExpandClearListener(TextExpandActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onConfirm() {
        ((TextExpandBinding) activity.binding).etContent.setText("");
    }
}
