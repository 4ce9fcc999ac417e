/*
 * Click handler for the translation screen. Action 0 pastes clipboard text into the input. Any
 * other action checks login and input length, then wraps the text in a formatted prompt with the
 * target language. After that it either starts translation through the proofread view model with a
 * loading indicator, or opens the result page.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import databinding.TextTranslateBinding;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;
import com.elbeza.write.expert.mvvm.view.activity.TextTranslateActivity;

public final class TranslateClickListener implements View.OnClickListener {
    private final int action;
    private final TextTranslateActivity activity;

    public TranslateClickListener(TextTranslateActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                String text = ClipboardUtils.paste(activity.context);
                // An empty clipboard leaves the current input untouched.
                if (!TextUtils.isEmpty(text)) {
                    ((TextTranslateBinding) activity.binding).etContent.setText(text);
                    EditText input = ((TextTranslateBinding) activity.binding).etContent;
                    // Setting the selection to the text length puts the cursor after the last
                    // character.
                    input.setSelection(input.getText().length());
                }

                break;
            }
            default: {
                // A user who is not logged in is sent to login and nothing else happens.
                if (!PrefsUtil.isLogin(activity)) {
                    activity.toLogin();
                    return;
                }

                if (TextUtils.isEmpty(activity.template = ((TextTranslateBinding) activity.binding).etContent.getText().toString())) {
                    ToastUtil.showToast(activity, "请输入需要翻译的文章");
                    return;
                }

                // The limit is half of maxWords, counted on the filtered text. With maxWords 2000,
                // 1000 characters pass, while 1001 show a toast naming 1000.
                if ((activity.wordCount = ClipboardUtils.filterText(activity.template).length()) > activity.maxWords / 2) {
                    ToastUtil.showToast(activity, String.format(activity.getResources().getString(2131755141), activity.maxWords / 2));
                    return;
                }

                // template is overwritten with the formatted prompt, so the raw input is no longer
                // held there.
                activity.template = String.format(activity.getResources().getString(2131755483), activity.targetLanguage, activity.template);
                // Only userId "1" translates on this screen; every other user goes to
                // openResultPage.
                if ("1".equals(activity.userId)) {
                    ToastUtil.showLoading(activity, activity.getResources().getString(2131755240));
                    if ("1".equals(activity.userId)) {
                        activity.proofreadViewModel.translate(activity, activity.template, "0");
                    } else {
                        activity.proofreadViewModel.translate(activity, activity.template, "2");
                    }
                } else {
                    activity.openResultPage();
                }
                break;
            }
        }
    }
}
