/*
 * Handles two buttons of the text-expansion screen, chosen by a fixed mode. Mode 0 opens the
 * answer popup under the toolbar, and other modes validate the typed text and ask the view model
 * to expand it. Checks run in order: login, non-empty text, then a length limit of half maxWords.
 * The first failure stops with a login redirect or a toast.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import utils.ClipboardUtils;
import utils.PrefsUtil;
import toast.ToastUtil;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.activity.TextExpandActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;
import databinding.TextExpandBinding;

public final class TextExpandClickListener2 implements View.OnClickListener {

    public final int mode;
    public final TextExpandActivity activity;

    public TextExpandClickListener2(TextExpandActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Toolbar toolbar;
                if (activity.answers != null && activity.answers.size() > 0) {
                    toolbar = ((TextExpandBinding)activity.binding).toolbar;
                    activity.answerWindow = new AnswerWindow(activity.context, activity.companyType);
                    activity.answerWindow.setOnAnswerClickListener(new ViewEventDispatcher(8, activity));
                    activity.answerWindow.showPopupWindow(toolbar);
                }
                break;
            default:
                TextExpandActivity activity = this.activity;
                if (!PrefsUtil.isLoggedIn(activity)) {
                    activity.goToLogin();
                } else if (TextUtils.isEmpty(activity.text = ((TextExpandBinding)activity.binding).editText.getText().toString())) {
                    ToastUtil.showToast(activity, "请输入需要扩写的文章");
                } else {
                    // The length is taken after ClipboardUtils.normalize, and maxWords / 2 uses
                    // integer division. With maxWords 1001 the limit is 500, so 500 characters
                    // pass and 501 are refused.
                    activity.wordCount = ClipboardUtils.normalize(activity.text).length();
                    if (activity.wordCount > activity.maxWords / 2) {
                        ToastUtil.showToast(activity, String.format(activity.getResources().getString(R.string.tips39), new Object[]{Integer.valueOf(activity.maxWords / 2)}));
                    } else {
                        String text = activity.text;
                        // The loading toast is shown before the request, and the third argument is
                        // "0" when account equals "1", otherwise "2".
                        ToastUtil.showLoadingToast(activity, activity.getResources().getString(R.string.tips23));
                        if ("1".equals(activity.account)) {
                            activity.viewModel.requestExpand(activity, text, "0");
                        } else {
                            activity.viewModel.requestExpand(activity, text, "2");
                        }
                    }
                }
        }
    }
}
