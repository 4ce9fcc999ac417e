/*
 * Click handler for the template-details form: type 0 closes the page, and any other type builds a
 * prompt from the form and asks the view model for an answer. The form's child views are read in
 * layout order, and their values are joined into a summary (text2) and substituted into the
 * template format (text1), with text3 optionally placed before it.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import toast.ToastUtil;
import databinding.CreateDetailsBinding;
import utils.PrefsUtil;
import app.widget.ChoiceView;
import app.widget.InputView;
import app.widget.TextInputView;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.CreateDetailsActivity;

import java.util.ArrayList;

public final class CreateDetailsClickListener implements View.OnClickListener {

    public final int type;
    public final CreateDetailsActivity activity;

    public CreateDetailsClickListener(CreateDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                BaseActivity activity = this.activity;
                activity.closePage();
                return;
            }
            default: {
                CreateDetailsActivity activity = this.activity;
                if (!PrefsUtil.isLogin(activity)) {
                    activity.toLogin();
                } else {
                    ArrayList arrayList = new ArrayList();
                    // Only ChoiceView, InputView and TextInputView children give values and other
                    // children are skipped, so the values keep the layout order of these three.
                    for (int i = 0; i < ((CreateDetailsBinding) activity.binding).formLayout.getChildCount(); i++) {
                        View childAt = ((CreateDetailsBinding) activity.binding).formLayout.getChildAt(i);
                        if (childAt instanceof ChoiceView) {
                            arrayList.add(((ChoiceView) childAt).getSelectedEle());
                        } else if (childAt instanceof InputView) {
                            arrayList.add(((InputView) childAt).getInputEle());
                        } else if (childAt instanceof TextInputView) {
                            arrayList.add(((TextInputView) childAt).getInputEle());
                        }
                    }
                    // text2 is catName followed by each value, all separated by full-width commas:
                    // catName "A" with values "x" and "y" gives "A，x，y", and with no values it
                    // ends "A，".
                    StringBuilder sb = new StringBuilder();
                    sb.append(activity.catName);
                    sb.append("，");
                    for (int i = 0; i < arrayList.size(); i++) {
                        sb.append((String) arrayList.get(i));
                        if (i != arrayList.size() - 1) {
                            sb.append("，");
                        }
                    }
                    activity.text2 = sb.toString();
                    String[] values = (String[]) arrayList.toArray(new String[0]);
                    // companyName serves as the format string, and the collected values fill its
                    // placeholders in order; String.format ignores any values beyond the
                    // placeholders.
                    activity.text1 = String.format(activity.companyName, values);
                    // A non-empty text3 goes on its own line above the formatted text.
                    if (!TextUtils.isEmpty(activity.text3)) {
                        activity.text1 = activity.text3 + "\n" + activity.text1;
                    }
                    String inputEle = activity.text1;
                    ToastUtil.showLoading(activity, activity.getResources().getString(2131755240));
                    // A userId of "1" sends mode "0" to requestAnswer; any other value, including
                    // null, sends "2".
                    if ("1".equals(activity.userId)) {
                        activity.viewModel.requestAnswer(activity, inputEle, "0");
                    } else {
                        activity.viewModel.requestAnswer(activity, inputEle, "2");
                    }
                }
                return;
            }
        }
    }

}
