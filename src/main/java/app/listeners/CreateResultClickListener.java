/*
 * Click handler for the creation result screen, with its behaviour picked by the action given at
 * construction. Action 0 sends the edited result to the article view model's submitCheck. Action 1
 * copies it to the clipboard and reports success or failure. Any other action opens a title dialog
 * for saving the work. Every branch first copies the edit field's text into the activity's
 * extraInfo, so later steps read the current text.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import databinding.CreateResultBinding;
import app.dialog.TitleInputFragment;
import util.Analytics;
import toast.ToastUtil;
import utils.ClipboardUtils;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

public final class CreateResultClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: 0, 1, or anything else for saving.
     */
    private final int action;
    private final CreateResultActivity activity;

    public CreateResultClickListener(CreateResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // Empty text stops here with a toast, so no check is submitted.
                if (TextUtils.isEmpty(activity.extraInfo = ((CreateResultBinding) activity.binding).etResult.getText().toString())) {
                    ToastUtil.showToast(activity, "创作结果为空");
                    return;
                }
                activity.articleViewModel.submitCheck(activity, activity.doMainId, activity.template, activity.extraInfo, "0", activity.companyType);
                break;
            }
            case 1: {
                // Unlike the other branches, empty text is skipped silently, with no toast.
                if (!TextUtils.isEmpty(activity.extraInfo = ((CreateResultBinding) activity.binding).etResult.getText().toString())) {
                    if (ClipboardUtils.copyText(activity.context, activity.extraInfo)) {
                        ToastUtil.showToast(activity, "复制成功");
                    } else {
                        ToastUtil.showToast(activity, "复制失败");
                    }
                }
                break;
            }
            default: {
                if (TextUtils.isEmpty(activity.extraInfo = ((CreateResultBinding) activity.binding).etResult.getText().toString())) {
                    ToastUtil.showToast(activity, "创作结果为空");
                    return;
                }

                // A title is only derived when the work has no name yet. It is cut to 12
                // characters, so a 20-character title keeps its first 12.
                if (TextUtils.isEmpty(activity.wkName)) {
                    activity.wkName = ClipboardUtils.extractTitle(activity.extraInfo);
                    if (activity.wkName.length() > 12) {
                        activity.wkName = activity.wkName.substring(0, 12);
                    }
                }
                TitleInputFragment fragment = TitleInputFragment.newInstance(activity.wkName);
                // CreateResultCallback receives the dialog's button events on behalf of the
                // activity.
                fragment.setOnClickBottomListener(new CreateResultCallback(activity));
                fragment.show(activity.getSupportFragmentManager(), "SaveArticleFragment");
                // The analytics event only fires when the screen's source equals this exact
                // string.
                if ("智能写作".equals(activity.source)) {
                    Analytics.onEvent("保存作品");
                }
                break;
            }
        }
    }
}
