/*
 * A two-button dialog listener that ignores both confirm and cancel.
 */
package app.listeners;

import app.dialog.TwoButtonDialog;

public final class NoOpCallback implements TwoButtonDialog.TwoButtonListener {
    public NoOpCallback() {

    }

    @Override
    public final void onConfirm() {

    }

    @Override
    public final void onCancel() {

    }
}
