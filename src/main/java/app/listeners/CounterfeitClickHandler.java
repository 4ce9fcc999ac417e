/*
 * Handles clicks on the rewrite screen, with kind choosing the action. Kind 0 opens the answer
 * popup under the toolbar once answers exist. Any other kind checks login, reads the input, limits
 * its cleaned length to half of maxWords and calls requestCheck. LiveDataObserver case 4 later
 * reads the text and type stored here.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.activity.CounterfeitActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import app.base.ActionDispatcher;
import databinding.CounterfeitBinding;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;

public final class CounterfeitClickHandler implements View.OnClickListener {
    /**
     * 0 opens the answer popup; every other value runs the submit path.
     */
    public final int kind;
    public final CounterfeitActivity activity;

    @Override 
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CounterfeitActivity counterfeitActivity = activity;
                // A null or empty answer list makes the click do nothing.
                if (counterfeitActivity.answers == null || counterfeitActivity.answers.size() <= 0) {
                    return;
                }
                Toolbar toolbar = ((CounterfeitBinding) counterfeitActivity.binding).toolbar;
                AnswerWindow answerWindow = new AnswerWindow(counterfeitActivity.context, counterfeitActivity.companyType);
                counterfeitActivity.answerWindow = answerWindow;
                // Choices made in the popup reach the activity through an ActionDispatcher of kind
                // 4.
                answerWindow.setOnAnswerClickListener(new ActionDispatcher(4, counterfeitActivity));
                counterfeitActivity.answerWindow.showPopupWindow(toolbar);
                return;
            }
            default:
                CounterfeitActivity counterfeitActivity2 = activity;
                int i = CounterfeitActivity.INITIAL_VALUE;
                counterfeitActivity2.getClass();
                // Users who are not logged in are sent to login before any input is read.
                if (!PrefsUtil.isLoggedIn(counterfeitActivity2)) {
                    counterfeitActivity2.goLogin();
                    return;
                }
                counterfeitActivity2.unusedText = ((CounterfeitBinding) counterfeitActivity2.binding).inputEdit.getText().toString();
                if (TextUtils.isEmpty(counterfeitActivity2.unusedText)) {
                    ToastUtil.show(counterfeitActivity2, "请输入需要改写的文章");
                    return;
                }
                String str = counterfeitActivity2.unusedText;
                // Length is taken from the cleaned text, while the uncleaned text is what gets
                // stored and checked.
                counterfeitActivity2.wordCount = ClipboardUtils.clean(str).length();
                // Only half of the word limit is allowed for rewriting
                if (counterfeitActivity2.wordCount > counterfeitActivity2.maxWords / 2) {
                    // Integer division sets the limit: maxWords 2001 gives 1000, so 1001 cleaned
                    // characters show this toast naming 1000.
                    ToastUtil.show(counterfeitActivity2, String.format(counterfeitActivity2.getResources().getString(R.string.counterfeit_max_word_tips), Integer.valueOf(counterfeitActivity2.maxWords / 2)));
                    return;
                } else {
                    // Type is set before requestCheck so the result handler finds it in place.
                    counterfeitActivity2.defaultType = "2";
                    counterfeitActivity2.requestCheck(str);
                    return;
                }
        }
    }

    public CounterfeitClickHandler(CounterfeitActivity counterfeitActivity, int i) {
        this.kind = i;
        this.activity = counterfeitActivity;
    }
}
