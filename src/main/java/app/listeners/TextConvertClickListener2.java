/*
 * Click handler for the text conversion screen. Type 0 opens an answer popup anchored to the
 * toolbar when answers exist, and routes its answer clicks to ViewEventDispatcher with code 7.
 * Every other type runs the same checks as TextConvertButtonListener. It then sends the input with
 * a fixed traditional-Chinese conversion instruction in front of it.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.view.activity.TextConvertActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import java.util.List;

import databinding.TextConvertBinding;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;

public final class TextConvertClickListener2 implements View.OnClickListener {
    private final int type;
    private final TextConvertActivity activity;

    public TextConvertClickListener2(TextConvertActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                TextConvertActivity a = activity;
                List<AnswerResponse> answers = a.answers;
                // No popup is shown when answers is null or empty.
                if (answers == null || answers.size() <= 0) return;
                TextConvertBinding b = (TextConvertBinding) a.binding;
                Toolbar anchor = b.toolbar;
                // Each click builds a new AnswerWindow with the activity's companyType and stores
                // it on the activity, replacing any earlier one.
                a.answerWindow = new AnswerWindow(a.context, a.companyType);
                a.answerWindow.setOnAnswerClickListener(new ViewEventDispatcher(7, a));
                a.answerWindow.showPopupWindow(anchor);
                break;
            }
            default: {
                TextConvertActivity a = activity;
                a.getClass();
                boolean su = PrefsUtil.isLoggedIn(a);
                // Without login, only the login tip is shown.
                if (!su) {
                    a.showLoginTip();
                } else {
                    TextConvertBinding b = (TextConvertBinding) a.binding;
                    String text2 = b.inputEdit.getText().toString();
                    // Empty input produces a toast asking for text, and no request is sent.
                    if (TextUtils.isEmpty(text2)) {
                        String msg = a.getResources().getString(R.string.text_convert_input);
                        ToastUtil.showToast(a, msg);
                    } else {
                        // Length is measured on the sanitized text, but the raw text goes into the
                        // prompt.
                        a.wordCount = ClipboardUtils.sanitize(text2).length();
                        // The limit is maxWords halved with integer division. For maxWords 2000,
                        // up to 1000 characters pass, and 1001 shows the tip toast.
                        if (a.wordCount > a.maxWords / 2) {
                            String countMsg = String.format(a.getResources().getString(R.string.text_convert_tip), a.maxWords / 2);
                            ToastUtil.showToast(a, countMsg);
                        } else {
                            // The prompt is stored in cachedText and then sent. Only the
                            // instruction prefix differs from the simplified conversion path.
                            a.cachedText = "将下面内容转换为中文繁体，内容：" + text2;
                            a.requestConvert(a.cachedText);
                        }
                    }
                }
                break;
            }
        }
    }
}
