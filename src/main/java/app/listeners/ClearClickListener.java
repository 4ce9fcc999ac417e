/*
 * Handles the clear action on a text comparison screen, with the kind number picking the
 * behaviour. Kind 0 asks for confirmation in a two-button dialog, whose buttons go to a
 * TextCompareListener of kind 1. Any other kind empties both inputs and both results and hides the
 * result layout.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextCompareActivity;

import databinding.TextCompareBinding;
import app.dialog.TwoButtonDialog;

public final class ClearClickListener
        implements View.OnClickListener {
    public final TextCompareActivity activity;

    public ClearClickListener(TextCompareActivity textCompareActivity, int n) {
        this.kind = n;
        this.activity = textCompareActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                TextCompareActivity textCompareActivity = this.activity;
                int n = TextCompareActivity.EMPTY_COUNT;
                // Confirmation is offered only when inputA has text; if inputA is empty the click
                // does nothing, even when inputB holds text.
                if (!TextUtils.isEmpty(((TextCompareBinding) textCompareActivity.binding).inputA.getText().toString())) {
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(textCompareActivity.context);
                    twoButtonDialog.titleText = "\u63d0\u793a";
                    twoButtonDialog.messageText = "\u786e\u5b9a\u6e05\u7a7a\u5185\u5bb9\uff1f";
                    twoButtonDialog.setOnClickBottomListener(new TextCompareListener(textCompareActivity, 1));
                    twoButtonDialog.show();
                }
                return;
            }
            default: {
                // All four text fields are reset and resultLayout is hidden (8 is View.GONE), so
                // no earlier result stays on screen.
                BaseActivity baseActivity = this.activity;
                ((TextCompareBinding) baseActivity.binding).inputA.setText("");
                ((TextCompareBinding) baseActivity.binding).inputB.setText("");
                ((TextCompareBinding) baseActivity.binding).resultA.setText("");
                ((TextCompareBinding) baseActivity.binding).resultB.setText("");
                ((TextCompareBinding) baseActivity.binding).resultLayout.setVisibility(8);
                return;
            }
        }
    }
    public final int kind;
}
