/*
 * Handles the two clicks on the text expansion screen: mode 0 goes back through the activity, and
 * any other mode asks before clearing the input.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;

import databinding.TextExpandBinding;
import app.dialog.TwoButtonDialog;

/**
 * 文本拓写
 */
public final class TextExpandClickListener implements View.OnClickListener {

    public final int mode;
    public final TextExpandActivity activity;

    public TextExpandClickListener(TextExpandActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                int initialFlag = TextExpandActivity.INITIAL_FLAG;
                TextExpandActivity activity = this.activity;
                activity.goBack();
                break;
            default:
                initialFlag = TextExpandActivity.INITIAL_FLAG;
                activity = this.activity;
                // The current input is stored in activity.text before the check, so the field is
                // refreshed even when the box is empty and no dialog opens.
                // TextExpandClearListener, built with the activity, receives the dialog's
                // bottom-button clicks.
                activity.text = ((TextExpandBinding)activity.binding).contentEdit.getText().toString();
                if (!TextUtils.isEmpty(activity.text)) {
                    final TwoButtonDialog dialog = new TwoButtonDialog(activity.context);
                    dialog.title = "提示";
                    dialog.message = "确定清空内容？";
                    dialog.setOnClickBottomListener(new TextExpandClearListener(activity));
                    dialog.show();
                }
        }

    }
}
