/*
 * Handles two buttons on the keyword screen: action 0 closes the activity, and any other action
 * asks for confirmation before clearing the editor.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.mvvm.view.activity.TextKeywordActivity;

import app.dialog.TwoButtonDialog;
import databinding.TextKeywordBinding;

public final class TextKeywordClickListener implements View.OnClickListener {
    public final int action;
    public final TextKeywordActivity activity;

    public TextKeywordClickListener(TextKeywordActivity activity, int action) { this.action = action; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                this.activity.closeActivity();
                break;
            default: { // clear
                TextKeywordActivity keywordActivity = this.activity;
                // The confirmation opens only when the editor holds text.
                // TextKeywordClearCallback, given the activity, receives the dialog's button
                // clicks.
                if (!TextUtils.isEmpty(((TextKeywordBinding) keywordActivity.binding).contentEdit.getText().toString())) {
                    TwoButtonDialog dialog = new TwoButtonDialog(keywordActivity.context);
                    dialog.title = "提示";
                    dialog.message = "确定清空内容？";
                    dialog.setOnClickBottomListener(new TextKeywordClearCallback(keywordActivity));
                    dialog.show();
                }
                break;
            }
        }
    }
}
