/*
 * Click handler for the translation screen's toolbar: type 0 closes the page, and any other type
 * asks for confirmation before the input is cleared.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import databinding.TextTranslateBinding;
import app.dialog.TwoButtonDialog;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;

public final class TextTranslateClickListener implements View.OnClickListener {

    public final int type;
    public final TextTranslateActivity activity;

    public TextTranslateClickListener(TextTranslateActivity activity, int type) {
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
                TextTranslateActivity activity = this.activity;
                // The input is stored in template before the check, and an empty field opens no
                // dialog; otherwise TranslateClearTextListener receives the activity to handle the
                // user's choice.
                activity.template = ((TextTranslateBinding) activity.binding).etContent.getText().toString();
                String str = activity.template;
                if (!TextUtils.isEmpty(str)) {
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(activity.context);
                    twoButtonDialog.titleText = "提示";
                    twoButtonDialog.messageText = "确定清空内容？";
                    twoButtonDialog.setOnClickBottomListener(new TranslateClearTextListener(activity));
                    twoButtonDialog.show();
                }
                return;
            }
        }
    }

}
