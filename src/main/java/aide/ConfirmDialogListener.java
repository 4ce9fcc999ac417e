/*
 * Button handler for a RecordAideFragment's confirm dialog: confirm shows a loading message and
 * asks the view model to delete chats of the fragment's chatType, and cancel does nothing.
 */
package aide;

import app.dialog.ConfirmDialog;

public final class ConfirmDialogListener implements ConfirmDialog.ConfirmListener {
    public final RecordAideFragment owner;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        owner.showLoading(owner.getResources().getString(2131755248));
        owner.viewModel.deleteChat(owner, owner.chatType);
    }

    public ConfirmDialogListener(RecordAideFragment fragment) {
        owner = fragment;
    }
}
