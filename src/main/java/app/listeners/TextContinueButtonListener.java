package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.view.activity.TextContinueActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import java.util.List;

import databinding.TextContinueBinding;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;

/**
 * Click handler for TextContinueActivity. Type 0 opens the answer picker from the company row,
 * any other type sends the input for the sensitive-word check that starts a continuation.
 */
public final class TextContinueButtonListener implements View.OnClickListener {
    public final TextContinueActivity activity;
    public final int type;

    public TextContinueButtonListener(TextContinueActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                TextContinueActivity a = activity;
                List<AnswerResponse> answers = a.answers;
                // With a null or empty answer list, no popup is built.
                if (answers == null || answers.size() <= 0) return;
                Toolbar anchor = ((TextContinueBinding) a.binding).toolbar;
                // A new popup is built on every click; MultiListener kind 11 applies the choice.
                a.answerWindow = new AnswerWindow(a.context, a.companyType);
                a.answerWindow.setOnAnswerClickListener(new MultiListener(11, a));
                a.answerWindow.showPopupWindow(anchor);
                break;
            }
            default: {
                TextContinueActivity a = activity;
                // Checks run in order: login, then non-empty input, then length.
                if (!PrefsUtil.isLoggedIn(a)) {
                    a.showLoginTip();
                    return;
                }
                String text = ((TextContinueBinding) a.binding).contentInput.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(a, "请输入或粘贴需要续写的内容");
                    return;
                }
                // Counted on the normalized text; the limit is half of maxWords.
                a.wordCount = ClipboardUtils.normalizeText(text).length();
                if (a.wordCount > a.maxWords / 2) {
                    ToastUtil.showToast(a, String.format(a.getResources().getString(2131755141), Integer.valueOf(a.maxWords / 2)));
                    return;
                }
                // cachedText is what ResultObserver kind 20 hands to the result screen once the
                // check finds nothing.
                a.cachedText = text;
                ToastUtil.show(a, a.getResources().getString(2131755240));
                // User id "1" sends flag "0"; every other id, null included, sends "2".
                if ("1".equals(a.userId)) {
                    a.viewModel.checkSensitive(a, text, "0");
                } else {
                    a.viewModel.checkSensitive(a, text, "2");
                }
                break;
            }
        }
    }
}
