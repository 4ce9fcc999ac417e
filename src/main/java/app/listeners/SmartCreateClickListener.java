/*
 * Handles clicks on the smart writing screen, with the mode fixed for each listener instance. Mode
 * 0 goes back, mode 1 asks before clearing the input, and any other mode checks the topic and
 * starts creation. All work runs on the held SmartCreateActivity. The create path reads its
 * contentEdit, maxWords, defaultLabel, selectedTone and userToken, then writes currentWords and
 * draftText before passing draftText to its viewModel. An Analytics event is recorded once the
 * action goes ahead.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.elbeza.write.expert.mvvm.view.activity.SmartCreateActivity;

import util.Analytics;
import databinding.SmartCreateBinding;
import app.dialog.TwoButtonDialog;
import toast.ToastUtil;
import utils.CheckUtil;
import common.StringUtils;

/**
 * 智能写作
 */
public final class SmartCreateClickListener implements View.OnClickListener {

    public final int mode;
    public final SmartCreateActivity activity;

    public SmartCreateClickListener(SmartCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                int defaultZero = SmartCreateActivity.DEFAULT_ZERO;
                SmartCreateActivity activity = this.activity;
                activity.goBack();
                Analytics.track("返回");
                break;
            case 1:
                defaultZero = SmartCreateActivity.DEFAULT_ZERO;
                activity = this.activity;
                // The clear dialog opens only when the edit box has text.
                // SmartCreateDialogListener, built with the activity, receives the dialog's
                // bottom-button clicks.
                if (!TextUtils.isEmpty(((SmartCreateBinding)activity.binding).contentEdit.getText().toString())) {
                    final TwoButtonDialog dialog = new TwoButtonDialog(activity.context);
                    dialog.title = "提示";
                    dialog.message = "确定清空内容？";
                    dialog.setOnClickBottomListener(new SmartCreateDialogListener(activity));
                    dialog.show();
                    Analytics.track("清空");
                }
                break;
            default:
                defaultZero = SmartCreateActivity.DEFAULT_ZERO;
                activity = this.activity;
                activity.getClass();
                // Creation first needs CheckUtil.isAllowed on the activity. Otherwise onNotAllowed
                // runs and no request is made.
                if (!CheckUtil.isAllowed(activity)) {
                    activity.onNotAllowed();
                } else {
                    String topic = ((SmartCreateBinding)activity.binding).contentEdit.getText().toString();
                    if (TextUtils.isEmpty(topic)) {
                        ToastUtil.show(activity, activity.getResources().getString(2131755401));
                    } else {
                        // Length is counted on the normalized topic and kept in currentWords. The
                        // topic may use at most half of maxWords: with maxWords 1000, a
                        // 501-character topic shows the limit toast with 500.
                        activity.currentWords = StringUtils.normalize(topic).length();
                        if (activity.currentWords > activity.maxWords / 2) {
                            ToastUtil.show(activity, String.format(activity.getResources().getString(2131755402), activity.maxWords / 2));
                        } else {
                            // The prompt is the topic followed by optional Chinese lines giving
                            // the requested length and the tone.
                            StringBuilder finalText = new StringBuilder().append(topic);
                            if (!TextUtils.isEmpty(activity.defaultLabel)) {
                                // defaultLabel is parsed as a number of characters, and topic
                                // length plus that number must not exceed maxWords; for example,
                                // 300 + 800 > 1000 stops here. A non-numeric label makes parseInt
                                // throw NumberFormatException.
                                if (activity.currentWords + Integer.parseInt(activity.defaultLabel) > activity.maxWords) {
                                    ToastUtil.show(activity, String.format(activity.getResources().getString(2131755404), activity.maxWords));
                                    return;
                                }

                                finalText.append("\n字数为").append(activity.defaultLabel).append("字");
                            }

                            if (!TextUtils.isEmpty(activity.selectedTone)) {
                                finalText.append("\n风格为").append(activity.selectedTone);
                            }

                            activity.draftText = finalText.toString();
                            ToastUtil.showLoading(activity, activity.getResources().getString(2131755240));
                            // A loading indicator is shown first. A userToken of "1" sends type
                            // "0" to create, while any other value, including null, sends "2".
                            if ("1".equals(activity.userToken)) {
                                activity.viewModel.create(activity, activity.draftText, "0");
                            } else {
                                activity.viewModel.create(activity, activity.draftText, "2");
                            }

                            Analytics.track("开始创作");
                        }
                    }
                }
        }

    }
}
