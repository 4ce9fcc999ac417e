/*
 * Handles the share dialog's three targets for CreateResultActivity. Each sets storageType and
 * calls startExport with extraInfo and the exportFormat chosen earlier by ExportResultListener.
 * The second and third targets first check through AppInstallUtils that the matching app is
 * installed. When it is not, they only show a toast.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.CreateResultActivity;

import app.dialog.ShareDialog;
import toast.ToastUtil;
import app.util.AppInstallUtils;

/**
 * 分享监听器
 */
public final class ShareOptionListener implements ShareDialog.ShareListener {

    public final CreateResultActivity activity;

    public ShareOptionListener(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        activity.storageType="local";
        CreateResultActivity.startExport(activity,activity.extraInfo,activity.exportFormat);
    }

    @Override
    public void onSecondaryClick() {
        // When the app is not installed, storageType keeps its previous value and no export
        // starts.
        if (!AppInstallUtils.isWeChatInstalled(activity.context)) {
            ToastUtil.show(activity,"您还没有安装微信");
        }else{
            activity.storageType="weChat";
            CreateResultActivity.startExport(activity,activity.extraInfo,activity.exportFormat);
        }
    }

    @Override
    public void onTertiaryClick() {
        if (!AppInstallUtils.isQqInstalled(activity.context)) {
            ToastUtil.show(activity,"您还没有安装QQ");
        }else{
            activity.storageType="QQ";
            CreateResultActivity.startExport(activity,activity.extraInfo,activity.exportFormat);
        }
    }
}
