/*
 * Handles the three export-dialog buttons for RecordResultActivity. The first two set exportType
 * to "txt" or "word" and open the share dialog. The third copies afterText to the clipboard and
 * toasts whether the copy worked.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;

import app.dialog.ExportDialog;
import toast.ToastUtil;
import utils.ClipboardUtils;

public final class RecordResultMenuCallback implements ExportDialog.ExportListener {

    @Override
    public final void onPrimaryClick() {
        // exportType is set before showShareDialog is called, so the share dialog can read the
        // chosen format.
        activity.exportType = "txt";
        RecordResultActivity.showShareDialog(activity);
    }

    @Override
    public final void onSecondaryClick() {
        activity.exportType = "word";
        RecordResultActivity.showShareDialog(activity);
    }

    @Override
    public final void onTertiaryClick() {
        if (ClipboardUtils.copy(activity.context, activity.afterText)) {
            ToastUtil.showToast(activity, "复制文本成功");
        } else {
            ToastUtil.showToast(activity, "复制文本失败");
        }
    }

    public final RecordResultActivity activity;

    public RecordResultMenuCallback(RecordResultActivity activity) {
        this.activity = activity;
    }
}
