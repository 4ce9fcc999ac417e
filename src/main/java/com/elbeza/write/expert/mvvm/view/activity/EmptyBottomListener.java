/*
 * A confirm-dialog listener whose confirm and cancel callbacks both do nothing, so clicking either
 * button only closes the dialog.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import app.dialog.ConfirmDialog;

public final class EmptyBottomListener implements ConfirmDialog.ConfirmListener {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
