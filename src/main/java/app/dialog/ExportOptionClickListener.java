/*
 * Handles the close icon and the MP4 plus SRT row of ExportFormatDialog. Action 0 only dismisses
 * the dialog. Any other action dismisses it too, and then, if the dialog has a listener, sets the
 * owning WorksFragment's exportType to "mp4srt" and calls showShareDialog.
 */
package app.dialog;

import android.view.View;

import aide.WorksExportCallback;
import aide.WorksFragment;

public final class ExportOptionClickListener implements View.OnClickListener {
    /**
     * 0 is used for the close icon; 1, or any other value, selects MP4 plus SRT.
     */
    public final int action;

    public final ExportFormatDialog owner;

    public ExportOptionClickListener(ExportFormatDialog _ExportFormatDialog, int paramInt) {
        this.action = paramInt;
        this.owner = _ExportFormatDialog;
    }

    @Override
    public final void onClick(View paramView) {
        switch (this.action) {
            default:
                ExportFormatDialog _ExportFormatDialog = this.owner;
                _ExportFormatDialog.dismiss();
                if (_ExportFormatDialog.listener != null) {
                    // The sheet's listener must be a WorksExportCallback, because the cast is
                    // unchecked.
                    WorksFragment _Works2 = ((WorksExportCallback) _ExportFormatDialog.listener).owner;
                    _Works2.exportType = "mp4srt";
                    WorksFragment.showShareDialog(_Works2);
                }
                return;
            case 0:
                this.owner.dismiss();
        }
    }
}
