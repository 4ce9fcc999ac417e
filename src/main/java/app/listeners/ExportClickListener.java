/*
 * Second click handler for the creation result screen. Action 0 submits the current text through
 * submitCheck with "1" as its fifth argument. Any other action runs the export flow: it checks
 * storage permission, names the work if needed, and opens an ExportDialog whose choice is handled
 * by ExportResultListener. The edit field's text is stored in extraInfo before either branch uses
 * it.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import databinding.CreateResultBinding;
import app.dialog.ExportDialog;
import util.Analytics;
import toast.ToastUtil;
import utils.ClipboardUtils;
import utils.PrefsUtil;
import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

public final class ExportClickListener implements View.OnClickListener {
    private final int action;
    private final CreateResultActivity activity;

    public ExportClickListener(CreateResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                if (TextUtils.isEmpty(activity.extraInfo = ((CreateResultBinding) activity.binding).etResult.getText().toString())) {
                    ToastUtil.showToast(activity, "创作结果为空");
                    return;
                }
                // This is the same feedback call as in CreateResultClickListener, but it passes "1"
                // where that passes "0".
                activity.articleViewModel.submitCheck(activity, activity.doMainId, activity.template, activity.extraInfo, "1", activity.companyType);
                break;
            }
            default: {
                // Without storage permission nothing is exported. The user sees either an
                // explanation dialog or a new permission request.
                if (!ClipboardUtils.hasStoragePermission(activity.context)) {
                    //被拒绝
                    if (PrefsUtil.getBoolean(activity.context, "refuse_storage", false)) {
                        activity.showPermissionDialog(activity.getResources().getString(2131755057));
                    } else {
                        activity.requestStoragePermission();
                    }
                } else {
                    //同意权限
                    if (TextUtils.isEmpty(activity.extraInfo = ((CreateResultBinding) activity.binding).etResult.getText().toString())) {
                        ToastUtil.showToast(activity, "创作结果为空");
                        return;
                    }

                    // Same naming rule as the save flow: a derived title keeps at most 12
                    // characters.
                    if (TextUtils.isEmpty(activity.wkName)) {
                        activity.wkName = ClipboardUtils.extractTitle(activity.extraInfo);
                        if (activity.wkName.length() > 12) {
                            activity.wkName = activity.wkName.substring(0, 12);
                        }
                    }

                    ExportDialog dialog = new ExportDialog();
                    // An empty Bundle is set as arguments, so the dialog gets no extra parameters.
                    dialog.setArguments(new Bundle());
                    dialog.setOnExportClickListener(new ExportResultListener(activity));
                    dialog.show(activity.getSupportFragmentManager(), "ExportDialogFragment");
                    // Counted only when the screen's source equals this exact string, as in the
                    // save flow.
                    if ("智能写作".equals(activity.source)) {
                        Analytics.onEvent("导出作品");
                    }
                }
                break;
            }
        }
    }
}
