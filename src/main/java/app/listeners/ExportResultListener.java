/*
 * Reacts to the three buttons of the export dialog on CreateResultActivity. The first two store
 * the chosen format, txt or word, on the activity and open a share dialog whose
 * ShareOptionListener reads that format. The third copies the activity's extraInfo to the
 * clipboard and toasts whether the copy succeeded.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import app.dialog.ExportDialog;
import app.dialog.ShareDialog;
import toast.ToastUtil;
import utils.ClipboardUtils;

/**
 * 导出结果监听器
 */
public final class ExportResultListener implements ExportDialog.ExportListener {

    public final CreateResultActivity activity;

    public ExportResultListener(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        // The format must be set before the share dialog opens, because ShareOptionListener passes
        // exportFormat to startExport when a target is picked.
        activity.exportFormat = "txt";
        ShareDialog newInstance = ShareDialog.newInstance();
        newInstance.setOnShareClickListener(new ShareOptionListener(activity));
        newInstance.show(activity.supportFragmentManager(), "ShareDialogFragment");
    }

    @Override
    public void onSecondaryClick() {
        activity.exportFormat = "word";
        ShareDialog newInstance2 = ShareDialog.newInstance();
        newInstance2.setOnShareClickListener(new ShareOptionListener(activity));
        newInstance2.show(activity.supportFragmentManager(), "ShareDialogFragment");
    }

    @Override
    public void onTertiaryClick() {
        if (ClipboardUtils.copy(activity.context, activity.extraInfo)) {
            ToastUtil.show(activity, "复制文本成功");
        } else {
            ToastUtil.show(activity, "复制文本失败");
        }
    }
}
