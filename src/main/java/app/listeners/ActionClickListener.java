/*
 * Handles the two buttons of the rewrite screen, and the action code given at construction picks
 * which one. Action 0 pastes clipboard text into the input field. Any other code checks login and
 * the input, stores the text and its length on the activity, and then starts a rewrite there.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitActivity;
import databinding.CounterfeitBinding;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the paste branch; every other value falls through to the default submit
     * branch.
     */
    public final int action;
    public final CounterfeitActivity activity;
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseActivity baseActivity = this.activity;
                int i = CounterfeitActivity.INITIAL_VALUE;
                String j = ClipboardUtils.getClipboardText(baseActivity.context);
                // An empty clipboard leaves the input untouched.
                if (!TextUtils.isEmpty(j)) {
                    ((CounterfeitBinding) baseActivity.binding).inputView.setText(j);
                    EditText editText = ((CounterfeitBinding) baseActivity.binding).inputView;
                    // Moves the cursor to the end so typing continues after the pasted text.
                    editText.setSelection(editText.getText().length());
                    return;
                }
                return;
            default:
                CounterfeitActivity counterfeitActivity = this.activity;
                // Logged-out users are sent to login before the input is even read.
                if (!PrefsUtil.isLoggedIn(counterfeitActivity)) {
                    counterfeitActivity.toLogin();
                    return;
                }
                counterfeitActivity.unusedText = ((CounterfeitBinding) counterfeitActivity.binding).inputView.getText().toString();
                if (TextUtils.isEmpty(counterfeitActivity.unusedText)) {
                    ToastUtil.showToast(counterfeitActivity, "请输入需要改写的文章");
                    return;
                }
                // The limit is half of maxWords, measured on the filtered text; e.g. maxWords 2000
                // allows 1000 characters, so 1001 is rejected and the message is formatted with
                // 1000.
                counterfeitActivity.wordCount = ClipboardUtils.filterText(counterfeitActivity.unusedText).length();
                if (counterfeitActivity.wordCount > counterfeitActivity.maxWords / 2) {
                    ToastUtil.showToast(counterfeitActivity, String.format(counterfeitActivity.getResources().getString(2131755141), Integer.valueOf(counterfeitActivity.maxWords / 2)));
                    return;
                }
                // defaultType and unusedText are both set on the activity before startRewrite,
                // which runs last.
                counterfeitActivity.defaultType = "3";
                counterfeitActivity.startRewrite(counterfeitActivity.unusedText);
                return;
        }
    }
    /**
     * Argument order is activity first, then action code.
     */
    public ActionClickListener(CounterfeitActivity counterfeitActivity, int i) {
        this.action = i;
        this.activity = counterfeitActivity;
    }
}
