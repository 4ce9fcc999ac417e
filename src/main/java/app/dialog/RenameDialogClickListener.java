/*
 * Handles the rename and delete rows of the record actions sheet, chosen by mode. Mode 0 opens
 * EditTitleFragment filled in with the work's current name. Any other mode opens a ConfirmDialog
 * asking whether to delete. Both first dismiss the sheet, then take the RecordListFragment, work
 * id and name from moreListener cast to MoreActionListener. The follow-up is handed to a callback
 * object built with that fragment and id.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import aide.ExportCallback;
import aide.MoreActionListener;
import aide.RecordListFragment;
import aide.TextExtractTask;
import com.elbeza.write.expert.R;

public final class RenameDialogClickListener implements View.OnClickListener {
    public final  int mode;
    public final RecordActionsFragment owner;

    public RenameDialogClickListener(RecordActionsFragment owner, int mode) {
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
                // Without a moreListener no dialog is built and the tap only closes the sheet.
                if (moreListener != null) {
                    MoreActionListener listener = (MoreActionListener)moreListener;
                    RecordListFragment recordList = listener.owner;
                    String workId = listener.workId;
                    String workName = listener.workName;
                    EditTitleFragment editTitleFragment = new EditTitleFragment();
                    Bundle bundle = new Bundle();
                    // The current name is passed under the title key; a null name is stored as
                    // null.
                    bundle.putString("title", workName);
                    editTitleFragment.setArguments(bundle);
                    // A TextExtractTask built with the list fragment and work id is registered as
                    // the dialog's bottom-button listener.
                    editTitleFragment.setOnClickBottomListener(new TextExtractTask(recordList, workId));
                    // Using the list fragment's child fragment manager nests the dialog in that
                    // fragment, under the tag RenameDialogFragment.
                    editTitleFragment.show(recordList.getChildFragmentManager(), "RenameDialogFragment");
                }
                break;
            default:
                owner = this.owner;
                owner.dismiss();
                moreListener = owner.moreListener;
                if (moreListener != null) {
                    MoreActionListener listener = (MoreActionListener)moreListener;
                    RecordListFragment recordList = listener.owner;
                    String workId = listener.workId;
                    ConfirmDialog confirmDialog = new ConfirmDialog(recordList.activity);
                    // The message and both button labels come from the list fragment's resources;
                    // ExportCallback, built with the fragment and work id, receives the button
                    // clicks.
                    confirmDialog.content = recordList.getResources().getString(R.string.delete_confirm);
                    confirmDialog.cancelText = recordList.getResources().getString(R.string.cancel);
                    confirmDialog.confirmText = recordList.getResources().getString(R.string.delete);
                    confirmDialog.setOnClickBottomListener(new ExportCallback(recordList, workId));
                    confirmDialog.show();
                }
                break;
        }
    }
}
