/*
 * Handles taps on the MP3 and SRT rows of ExportFormatDialog. Action 0 means MP3, and any other
 * value means SRT. Either way it dismisses the dialog first. Then, only if the dialog has a
 * listener, it takes that listener's WorksFragment owner, sets its exportType and calls
 * WorksFragment.showShareDialog with it.
 */
package app.dialog;

import android.view.View;

import aide.WorksExportCallback;
import aide.WorksFragment;

public final class ExportFormatClickListener implements View.OnClickListener {
    public final int action;

    public final ExportFormatDialog owner;

    public ExportFormatClickListener(ExportFormatDialog _ExportFormatDialog, int paramInt) {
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
                    // exportType is assigned before showShareDialog is called, so the fragment
                    // already holds the new value when that call runs.
                    _Works2.exportType = "srt";
                    WorksFragment.showShareDialog(_Works2);
                }
                return;
            case 0:
                ExportFormatDialog _ExportFormatDialog2 = this.owner;
                _ExportFormatDialog2.dismiss();
                if (_ExportFormatDialog2.listener != null) {
                    WorksFragment _Works3 = ((WorksExportCallback) _ExportFormatDialog2.listener).owner;
                    _Works3.exportType = "mp3";
                    WorksFragment.showShareDialog(_Works3);
                }
        }
    }
}
