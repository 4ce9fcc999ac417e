/*
 * Click handler for the text conversion screen. Kind 0 navigates back. Any other kind asks for
 * confirmation in a two-button dialog before clearing the input, and TextConvertClearListener
 * handles the answer.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.mvvm.view.activity.TextConvertActivity;

import app.dialog.TwoButtonDialog;
import databinding.TextConvertBinding;

public final class TextConvertClickListener implements View.OnClickListener {
    /**
     * 0 selects back navigation, and every other value selects the clear prompt.
     */
    public final int kind;
    public final TextConvertActivity activity;

    public TextConvertClickListener(TextConvertActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.goBack();
                return;
            default:
                String ctt1 = ((TextConvertBinding) activity.binding).inputEdit.getText().toString();
                // With empty input no dialog is shown, because there is nothing to clear.
                if (!TextUtils.isEmpty(ctt1)) {
                    TwoButtonDialog dialog = new TwoButtonDialog(activity.context);
                    dialog.titleText = "提示";
                    dialog.messageText = "确定清空内容？";
                    dialog.setOnClickBottomListener(new TextConvertClearListener(activity));
                    dialog.show();
                }
                return;
        }
    }
}
