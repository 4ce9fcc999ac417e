/*
 * Maps the three share dialog buttons onto exports of a RecordResultActivity's afterText in its
 * exportType. Each button sets storageMode to "local", "weChat" or "QQ" and then calls
 * exportDocument. The two app-based buttons first check with AppInstallUtils that the matching app
 * is installed; if it is not, they show a toast and stop.
 */
package app.listeners;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;

import toast.ToastUtil;
import app.dialog.ShareDialog;
import app.util.AppInstallUtils;

public final class ShareChannelCallback
        implements ShareDialog.ShareListener {
    public final RecordResultActivity activity;

    public ShareChannelCallback(RecordResultActivity recordResultActivity) {
        activity = recordResultActivity;
    }

    @Override
    public final void onPrimaryClick() {
        RecordResultActivity recordResultActivity = activity;
        // storageMode is set before exportDocument is called, and it is the only value that
        // differs between the three buttons.
        recordResultActivity.storageMode = "local";
        RecordResultActivity.exportDocument(recordResultActivity, recordResultActivity.afterText, recordResultActivity.exportType);
    }

    @Override
    public final void onSecondaryClick() {
        BaseActivity baseActivity = activity;
        // When this check fails, storageMode keeps its previous value and nothing is exported.
        if (!AppInstallUtils.isWeChatInstalled(baseActivity.context)) {
            RecordResultActivity recordResultActivity = activity;
            ToastUtil.show(recordResultActivity, "\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1");
            return;
        }
        RecordResultActivity recordResultActivity = activity;
        recordResultActivity.storageMode = "weChat";
        RecordResultActivity.exportDocument(recordResultActivity, recordResultActivity.afterText, recordResultActivity.exportType);
    }

    @Override
    public final void onTertiaryClick() {
        BaseActivity baseActivity = activity;
        boolean isQqInstall = AppInstallUtils.isQqInstalled(baseActivity.context);
        if (!isQqInstall) {
            RecordResultActivity recordResultActivity = activity;
            ToastUtil.show(recordResultActivity, "\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5QQ");
            return;
        }
        RecordResultActivity recordResultActivity = activity;
        // Same sequence as onSecondaryClick, gated on isQqInstalled instead.
        recordResultActivity.storageMode = "QQ";
        RecordResultActivity.exportDocument(recordResultActivity, recordResultActivity.afterText, recordResultActivity.exportType);
    }
}
