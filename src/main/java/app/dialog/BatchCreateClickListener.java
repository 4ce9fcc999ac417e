/*
 * Handles two rows of the record actions sheet, and mode picks which one: mode 0 exports the
 * current work as a txt file once storage permission is in place, and any other mode opens
 * BatchCreateActivity. Both paths first dismiss the sheet. They then act through its moreListener,
 * which they cast to MoreActionListener to reach the owning RecordListFragment and the work id.
 */
package app.dialog;

import android.view.View;

import aide.MoreActionListener;
import aide.RecordListFragment;
import com.elbeza.write.expert.R;
import com.elbeza.write.expert.mvvm.view.activity.BatchCreateActivity;
import utils.ClipboardUtils;
import utils.PrefsUtil;

public final class BatchCreateClickListener implements View.OnClickListener {
    public final  int mode;
    public final RecordActionsFragment owner;

    public BatchCreateClickListener(RecordActionsFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 has its own case. RecordActionsFragment passes 0 for the txt export row and
        // 1 for the batch create row, and any other value also lands in default.
        switch (mode){
            case 0:
                RecordActionsFragment owner = this.owner;
                owner.dismiss();
                RecordActionsFragment.OnMoreClickListener moreListener = owner.moreListener;
                // A null moreListener means no listener was set on the sheet, so the tap only
                // closes it.
                if (moreListener != null) {
                    MoreActionListener listener = (MoreActionListener)moreListener;
                    // Without storage permission nothing is exported on this click. If the
                    // refuse_storage preference is true the tip text is shown; otherwise
                    // permission is requested.
                    if (!ClipboardUtils.hasStoragePermission(listener.owner.activity)) {
                        if (PrefsUtil.getBoolean(listener.owner.activity, "refuse_storage", false)) {
                            String string = listener.owner.getResources().getString(R.string.storage_permission_tip);
                            listener.owner.showPermissionTip(string);
                        } else {
                            listener.owner.requestStoragePermission();
                        }
                    } else {
                        RecordListFragment recordList = listener.owner;
                        // Type and format are stored on the fragment before exportWork is called
                        // with that same fragment and the work id.
                        recordList.exportType = "export";
                        recordList.exportFormat = "txt";
                        String workId = listener.workId;
                        recordList.viewModel.exportWork(recordList, workId);
                    }
                }
                break;
            default:
                owner = this.owner;
                owner.dismiss();
                moreListener = owner.moreListener;
                if (moreListener != null) {
                    ((MoreActionListener)moreListener).owner.startActivity(BatchCreateActivity.class);
                }
                break;
        }
    }
}
