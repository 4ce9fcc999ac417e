package app.listeners;

import app.dialog.ConfirmDialog2;

public final class DismissDialogListener implements ConfirmDialog2.Callback {
    private final int type;
    private final ConfirmDialog2 dialog;

    public DismissDialogListener(ConfirmDialog2 dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        // Every type value, including 0, falls through to default, so confirming always just
        // dismisses the dialog.
        switch (type) {
            default:
                dialog.dismiss();
                return;
        }
    }
}
