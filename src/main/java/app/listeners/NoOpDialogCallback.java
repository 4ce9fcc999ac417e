/*
 * Dialog listener whose confirm and cancel handlers both do nothing.
 */
package app.listeners;

import app.dialog.TwoButtonDialog.TwoButtonListener;

public final class NoOpDialogCallback implements TwoButtonListener {

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onCancel() {
    }

}
