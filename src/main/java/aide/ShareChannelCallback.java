/*
 * Listens to the three share-dialog buttons and exports one record through RecordListFragment. The
 * first button targets local storage, the second WeChat and the third QQ, and the last two first
 * check that the app is installed. The chosen target is written into the fragment's exportTarget
 * field, then the static exportRecords runs with the fragment's current exportFormat.
 */
package aide;

import app.dialog.ShareDialog;
import app.util.AppInstallUtils;

public final class ShareChannelCallback implements ShareDialog.ShareListener {

    public final RecordListFragment fragment;
    public final String recordId;

    @Override
    public final void onPrimaryClick() {
        RecordListFragment recordListFragment = this.fragment;
        recordListFragment.exportTarget = "local";
        RecordListFragment.exportRecords(recordListFragment, recordId, recordListFragment.exportFormat);
    }

    @Override
    public final void onSecondaryClick() {
        // A missing app shows a toast and returns before exportTarget is touched, so the previous
        // target stays.
        if (!AppInstallUtils.isWeChatInstalled(this.fragment.context)) {
            this.fragment.showToast("您还没有安装微信");
            return;
        }
        RecordListFragment recordListFragment = this.fragment;
        recordListFragment.exportTarget = "weChat";
        RecordListFragment.exportRecords(recordListFragment, recordId, recordListFragment.exportFormat);
    }

    @Override
    public final void onTertiaryClick() {
        if (!AppInstallUtils.isQQInstalled(this.fragment.context)) {
            this.fragment.showToast("您还没有安装QQ");
            return;
        }
        RecordListFragment recordListFragment = this.fragment;
        recordListFragment.exportTarget = "QQ";
        RecordListFragment.exportRecords(recordListFragment, recordId, recordListFragment.exportFormat);
    }

    public ShareChannelCallback(RecordListFragment recordListFragment, String recordId) {
        this.fragment = recordListFragment;
        this.recordId = recordId;
    }
}
