/*
 * Click handler for the text abstract screen. Action 0 goes back. Any other action asks for
 * confirmation before clearing the content field, and TextAbstractClearCallback handles the
 * answer.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import databinding.TextAbstractBinding;
import app.dialog.TwoButtonDialog;
import com.elbeza.write.expert.mvvm.view.activity.TextAbstractActivity;

public final class TextAbstractClickListener implements View.OnClickListener {
    private final int action;
    private final TextAbstractActivity activity;

    public TextAbstractClickListener(TextAbstractActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                activity.goBack();
                break;
            }
            default: {
                // The text is stored in pendingText first. An empty field shows no dialog, since
                // there is nothing to clear.
                if (!TextUtils.isEmpty(activity.pendingText = ((TextAbstractBinding) activity.binding).etContent.getText().toString())) {
                    TwoButtonDialog dialog = new TwoButtonDialog(activity.context);
                    dialog.titleText = "提示";
                    dialog.messageText = "确定清空内容？";
                    // Confirming the dialog is handled by the callback, so this listener never
                    // clears the field itself.
                    dialog.setOnClickBottomListener(new TextAbstractClearCallback(activity));
                    dialog.show();
                }

                break;
            }
        }
    }
}
