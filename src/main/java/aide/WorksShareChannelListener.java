/*
 * Handles the three buttons of WorksFragment's share dialog: local, WeChat and QQ. Each button
 * writes its channel into owner.sourceType and then starts the export: subtitle extraction from
 * owner.audioUrl when owner.exportType is "srt", otherwise WorksFragment.downloadAudio. WeChat and
 * QQ are checked for installation first.
 */
package aide;

import app.dialog.ShareDialog;
import app.util.AppInstallUtils;

/**
 * 分享渠道
 */
public final class WorksShareChannelListener implements ShareDialog.ShareListener {
    public final WorksFragment owner;

    public WorksShareChannelListener(WorksFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrimaryClick() {
        owner.sourceType = "local";
        if ("srt".equals(owner.exportType)) {
            owner.extractSubtitle(owner.audioUrl);
        } else {
            WorksFragment.downloadAudio(owner);
        }
    }

    @Override
    public final void onSecondaryClick() {
        // When the app is missing, only a toast is shown; sourceType keeps its previous value and
        // no export starts.
        if (AppInstallUtils.isWeChatInstalled(owner.activity)) {
            owner.sourceType = "weChat";
            if ("srt".equals(owner.exportType)) {
                owner.extractSubtitle(owner.audioUrl);
            } else {
                WorksFragment.downloadAudio(owner);
            }
        } else {
            owner.showToast("您还没有安装微信");
        }
    }

    @Override
    public final void onTertiaryClick() {
        if (AppInstallUtils.isQqInstalled(owner.activity)) {
            owner.sourceType = "QQ";
            if ("srt".equals(owner.exportType)) {
                owner.extractSubtitle(owner.audioUrl);
            } else {
                WorksFragment.downloadAudio(owner);
            }
        } else {
            owner.showToast("您还没有安装QQ");
        }
    }
}
