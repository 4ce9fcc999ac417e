/*
 * Click handler for the abbreviation screen's toolbar: type 0 closes the page, and any other type
 * asks for confirmation before the input is cleared.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import databinding.AbbrBinding;
import app.dialog.TwoButtonDialog;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextAbbrActivity;

public final class TextAbbrClickListener implements View.OnClickListener {

    public final int type;
    public final TextAbbrActivity activity;

    public TextAbbrClickListener(TextAbbrActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                BaseActivity activity = this.activity;
                activity.closePage();
                return;
            }
            default: {
                TextAbbrActivity activity = this.activity;
                // The current input is copied to pendingText first, and an empty field opens
                // nothing; for non-empty text the dialog's buttons go to AbbrClearTextListener,
                // which receives the activity to act on the user's choice.
                activity.pendingText = ((AbbrBinding) activity.binding).etContent.getText().toString();
                String str = activity.pendingText;
                if (!TextUtils.isEmpty(str)) {
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(activity.context);
                    twoButtonDialog.titleText = "提示";
                    twoButtonDialog.messageText = "确定清空内容？";
                    twoButtonDialog.setOnClickBottomListener(new AbbrClearTextListener(activity));
                    twoButtonDialog.show();
                }
                return;
            }
        }
    }

}
