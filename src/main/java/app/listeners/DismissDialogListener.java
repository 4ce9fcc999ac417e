/*
 * Callback for SavedPathDialog whose confirm action dismisses that same dialog. The stored type is
 * switched on, but every value reaches the dismiss branch.
 */
package app.listeners;

import app.dialog.SavedPathDialog;

public final class DismissDialogListener implements SavedPathDialog.Callback {
    private final int type;
    private final SavedPathDialog dialog;

    public DismissDialogListener(SavedPathDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        switch (type) {
            default:
                dialog.dismiss();
                return;
        }
    }
}
