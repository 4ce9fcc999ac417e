/*
 * Routes the three buttons of a share dialog into the host AiResultFragment's export. Each button
 * sets host.exportMode to "local", "weChat" or "QQ" and then starts the export with the host's
 * copyText and exportType. The WeChat and QQ buttons first check that the app is installed.
 */
package aide;

import app.dialog.ShareDialog;
import app.util.AppInstallUtils;

public final class ShareChannelListener implements ShareDialog.ShareListener {
    public final AiResultFragment host;

    public ShareChannelListener(AiResultFragment host) {
        this.host = host;
    }

    @Override
    public final void onPrimaryClick() {
        host.exportMode = "local";
        AiResultFragment.startExport(host, host.copyText, host.exportType);
    }

    @Override
    public final void onSecondaryClick() {
        //微信分享
        boolean isInstalled = AppInstallUtils.isWeChatInstalled(host.activity);
        // Without the app, the method returns after a toast, so exportMode keeps its previous
        // value and no export starts.
        if (!isInstalled) {
            host.showToast("您还没有安装微信");
            return;
        }
        host.exportMode = "weChat";
        AiResultFragment.startExport(host, host.copyText, host.exportType);
    }

    @Override
    public final void onTertiaryClick() {
        //QQ分享
        boolean isInstalled = AppInstallUtils.isQQInstalled(host.activity);
        if (!isInstalled) {
            host.showToast("您还没有安装QQ");
            return;
        }
        host.exportMode = "QQ";
        AiResultFragment.startExport(host, host.copyText, host.exportType);
    }
}
