/*
 * Click handler for the text conversion screen, with two actions picked by the type given at
 * construction. Type 0 pastes clipboard text into the input field and moves the cursor to its end.
 * Any other type checks login, rejects empty input and enforces a length limit of half of
 * maxWords. It then puts a fixed simplified-Chinese conversion instruction in front of the text
 * and hands the result to requestConvert.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.TextConvertActivity;

import databinding.TextConvertBinding;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;

public final class TextConvertButtonListener implements View.OnClickListener {
    private final int type;
    private final TextConvertActivity activity;

    public TextConvertButtonListener(TextConvertActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                BaseActivity a = activity;
                String clipboardText = ClipboardUtils.getClipboardText(a.context);
                // Null or empty clipboard content leaves the input unchanged.
                if (!TextUtils.isEmpty(clipboardText)) {
                    TextConvertBinding b = (TextConvertBinding) a.binding;
                    b.inputEdit.setText(clipboardText);
                    b = (TextConvertBinding) a.binding;
                    // Setting the selection to the text length places the cursor after the pasted
                    // text.
                    b.inputEdit.setSelection(b.inputEdit.getText().length());
                }
                break;
            }
            default: {
                TextConvertActivity a = activity;
                a.getClass();
                boolean su = PrefsUtil.isLoggedIn(a);
                // A logged-out user gets the login tip, and nothing else runs.
                if (!su) {
                    a.showLoginTip();
                } else {
                    TextConvertBinding b = (TextConvertBinding) a.binding;
                    String text2 = b.inputEdit.getText().toString();
                    if (TextUtils.isEmpty(text2)) {
                        String msg = a.getResources().getString(R.string.text_convert_input);
                        ToastUtil.showToast(a, msg);
                    } else {
                        // The count is taken on the sanitized text, while the request is built
                        // from the raw text.
                        a.wordCount = ClipboardUtils.sanitize(text2).length();
                        // The limit is maxWords halved with integer division. For maxWords 1001
                        // the limit is 500: 500 characters pass, while 501 show a toast with 500
                        // filled into the message.
                        if (a.wordCount > a.maxWords / 2) {
                            String countMsg = String.format(a.getResources().getString(R.string.text_convert_tip), a.maxWords / 2);
                            ToastUtil.showToast(a, countMsg);
                        } else {
                            // The full prompt is kept in cachedText before the request, so the
                            // activity holds the last prompt it sent.
                            a.cachedText = "将下面内容转换为中文简体，内容：" + text2;
                            a.requestConvert(a.cachedText);
                        }
                    }
                }
                break;
            }
        }
    }
}
