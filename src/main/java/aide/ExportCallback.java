/*
 * Confirmation-dialog listener that, on confirm, asks the RecordListFragment's view model to
 * delete the record whose id it was built with. Cancelling does nothing.
 */
package aide;

import app.dialog.ConfirmDialog;

public final class ExportCallback implements ConfirmDialog.ConfirmListener {
    public final RecordListFragment fragment;

    public final String recordId;

    public ExportCallback(RecordListFragment recordListFragment, String recordId) {
        this.fragment = recordListFragment;
        this.recordId = recordId;
    }

    @Override
    public final void onConfirm() {
        RecordListFragment recordListFragment = this.fragment;
        recordListFragment.viewModel.deleteRecord(recordListFragment, this.recordId);
    }

    @Override
    public final void onCancel() {
    }
}
