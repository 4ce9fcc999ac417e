/*
 * Handles the confirm dialog for one work: on confirm it stops the fragment's playback and asks
 * the view model to update that record, and cancelling does nothing.
 */
package aide;

import app.dialog.ConfirmDialog;

public final class ConfirmActionListener implements ConfirmDialog.ConfirmListener {
    public final WorksFragment presenter;
    public final String recordId;

    public ConfirmActionListener(WorksFragment presenter, String recordId) {
        this.presenter = presenter;
        this.recordId = recordId;
    }

    @Override
    public final void onConfirm() {
        presenter.stopPlayback();
        presenter.viewModel.updateWorks(presenter, recordId, "", "0", "");
    }

    @Override
    public final void onCancel() {

    }
}
