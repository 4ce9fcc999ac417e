/*
 * Click handler for the keyword-extraction screen, with behaviour chosen by mode. Mode 0 opens an
 * answer popup under the toolbar when answers exist. Any other mode validates the typed article,
 * then shows a loading indicator and asks the view model to extract keywords.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.elbeza.write.expert.mvvm.view.activity.TextKeywordActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import utils.PrefsUtil;
import common.StringUtils;
import toast.ToastUtil;

public final class TextKeywordClickListener2 implements View.OnClickListener {
    public final int mode;
    public final TextKeywordActivity activity;

    public TextKeywordClickListener2(TextKeywordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                if (activity.answers != null && activity.answers.size() > 0) {
                    Toolbar toolbar = activity.binding.toolbar;
                    activity.answerWindow = new AnswerWindow(activity.context, activity.companyType);
                    activity.answerWindow.setOnAnswerClickListener(new ViewEventDispatcher(9, activity));
                    activity.answerWindow.showPopupWindow(toolbar);

                }
            }
            default -> {
                // The checks run in order: login, then empty text, then length. The first failure
                // ends the click. text is stored on the activity even when later checks fail,
                // while wordCount is set only once the text is non-empty.
                if (!PrefsUtil.isLoggedIn(activity)) {
                    activity.toLogin();
                } else if (TextUtils.isEmpty(activity.text = activity.binding.editText.getText().toString())) {
                    ToastUtil.showToast(activity, "\u8bf7\u8f93\u5165\u9700\u8981\u63d0\u53d6\u5173\u952e\u5b57\u7684\u6587\u7ae0");
                } else if ((activity.wordCount = StringUtils.trimAll(activity.text).length()) > activity.maxWords / 2) {
                    ToastUtil.showToast(activity, String.format(activity.getResources().getString(2131755141), Integer.valueOf(activity.maxWords / 2)));
                } else {
                    String content = activity.text;
                    ToastUtil.showLoading(activity, activity.getResources().getString(2131755240));
                    // A type of "1" sends "0" to extractKeywords. Every other type, null included,
                    // sends "2".
                    if ("1".equals(activity.type)) {
                        activity.viewModel.extractKeywords(activity, content, "0");
                    } else {
                        activity.viewModel.extractKeywords(activity, content, "2");
                    }
                }
            }
        }
    }
}
