/*
 * Click handler for the text abbreviation screen. Type 0 opens a popup of earlier answers,
 * anchored to the toolbar, when any exist. Any other type checks login, reads the article,
 * enforces a length limit of half of maxWords and requests an abbreviation from the view model,
 * with a mode chosen by userType.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import toast.ToastUtil;
import databinding.AbbrBinding;
import utils.ClipboardUtils;
import utils.PrefsUtil;
import com.elbeza.write.expert.mvvm.model.AnswerResponse;
import com.elbeza.write.expert.mvvm.view.activity.TextAbbrActivity;
import com.elbeza.write.expert.mvvm.view.popup.AnswerWindow;

import java.util.List;

public final class TextAbbrAnswerClickListener implements View.OnClickListener {

    public final int type;
    public final TextAbbrActivity activity;

    public TextAbbrAnswerClickListener(TextAbbrActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                TextAbbrActivity activity = this.activity;
                List<AnswerResponse> list = activity.answerList;
                // A null or empty answerList shows no popup; otherwise a new AnswerWindow replaces
                // any earlier one stored on the activity.
                if (list != null && list.size() > 0) {
                    Toolbar toolbar = ((AbbrBinding) activity.binding).toolbar;
                    activity.answerWindow = new AnswerWindow(activity.context, activity.companyType);
                    activity.answerWindow.setOnAnswerClickListener(new MultiListener(9, activity));
                    activity.answerWindow.showPopupWindow(toolbar);
                }
                return;
            }
            default: {
                TextAbbrActivity activity = this.activity;
                if (!PrefsUtil.isLogin(activity)) {
                    activity.toLogin();
                } else {
                    // The text is stored on the activity before validation, so pendingText holds
                    // it even when the request is refused.
                    activity.pendingText = ((AbbrBinding) activity.binding).etContent.getText().toString();
                    if (TextUtils.isEmpty(activity.pendingText)) {
                        ToastUtil.showToast(activity, "请输入需要缩写的文章");
                    } else {
                        // The limit uses integer division: maxWords 1000 allows 500 stripped
                        // characters and rejects 501, and maxWords 999 allows 499; the refusal
                        // toast is formatted with that same limit.
                        activity.textLength = ClipboardUtils.stripText(activity.pendingText).length();
                        if (activity.textLength > activity.maxWords / 2) {
                            ToastUtil.showToast(activity, String.format(activity.getResources().getString(2131755141),
                                    Integer.valueOf(activity.maxWords / 2)));
                        } else {
                            String text = activity.pendingText;
                            ToastUtil.showLoading(activity, activity.getResources().getString(2131755240));
                            // A userType of "1" sends mode "0"; any other value, including null,
                            // sends "2".
                            if ("1".equals(activity.userType)) {
                                activity.viewModel.requestAnswer(activity, text, "0");
                            } else {
                                activity.viewModel.requestAnswer(activity, text, "2");
                            }
                        }
                    }
                }
                return;
            }
        }
    }

}
