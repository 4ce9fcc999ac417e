/*
 * Confirm-dialog callback for RecordResultActivity. Confirming shows a loading indicator labelled
 * with a string resource and asks the view model to delete the record given by recordId.
 * Cancelling does nothing.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.RecordResultActivity;

import app.dialog.ConfirmDialog;
import toast.ToastUtil;

public final class RecordResultDialogCallback implements ConfirmDialog.ConfirmListener {

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        ToastUtil.showLoading(activity, activity.getResources().getString(2131755248));
        activity.viewModel.deleteRecord(activity, activity.recordId);
    }

    public final RecordResultActivity activity;

    public RecordResultDialogCallback(RecordResultActivity activity) {
        this.activity = activity;
    }
}
