/*
 * Handles the copy and Word export rows of the record actions sheet, chosen by mode. Mode 0 sets
 * the fragment's exportType to copy and calls exportWork with no permission check. Other modes
 * need storage permission and export with format word. Both paths dismiss the sheet first, then
 * reach the RecordListFragment and work id through moreListener cast to MoreActionListener.
 */
package app.dialog;

import android.view.View;

import aide.MoreActionListener;
import aide.RecordListFragment;
import com.elbeza.write.expert.R;
import utils.ClipboardUtils;
import utils.PrefsUtil;

public final class CopyExportClickListener implements View.OnClickListener {
    public final  int mode;
    public final RecordActionsFragment owner;

    public CopyExportClickListener(RecordActionsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;

    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                RecordActionsFragment owner = this.owner;
                owner.dismiss();
                RecordActionsFragment.OnMoreClickListener moreListener = owner.moreListener;
                // With no moreListener set, the sheet still closes but nothing else happens.
                if (moreListener != null) {
                    MoreActionListener listener = (MoreActionListener)moreListener;
                    RecordListFragment recordList = listener.owner;
                    // Copy leaves exportFormat untouched, so whatever an earlier export stored
                    // there stays on the fragment.
                    recordList.exportType = "copy";
                    String workId = listener.workId;
                    recordList.viewModel.exportWork(recordList, workId);
                }
                break;
            default:
                owner = this.owner;
                owner.dismiss();
                moreListener = owner.moreListener;
                if (moreListener != null) {
                    MoreActionListener listener = (MoreActionListener)moreListener;
                    // Permission is checked only on the file export path. When it is missing, a
                    // stored refusal shows the tip text and otherwise a request is made; either
                    // way nothing is exported on this click.
                    if (!ClipboardUtils.hasStoragePermission(listener.owner.activity)) {
                        if (PrefsUtil.getBoolean(listener.owner.activity, "refuse_storage", false)) {
                            String string = listener.owner.getResources().getString(R.string.storage_permission_tip);
                            listener.owner.showPermissionTip(string);
                        } else {
                            listener.owner.requestStoragePermission();
                        }
                    } else {
                        RecordListFragment recordList = listener.owner;
                        recordList.exportType = "export";
                        // Unlike the txt path, the format here is word while the type is the same
                        // export value.
                        recordList.exportFormat = "word";
                        String workId = listener.workId;
                        recordList.viewModel.exportWork(recordList, workId);
                    }
                }
                break;
        }
    }
}
