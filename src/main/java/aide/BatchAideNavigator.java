/*
 * Handles the two actions of a MoreActionsFragment for a RecordAideFragment. The first asks for
 * confirmation in a ConfirmDialog whose buttons go to a ConfirmDialogListener, and the second
 * opens BatchAideActivity.
 */
package aide;

import com.elbeza.write.expert.mvvm.view.activity.BatchAideActivity;

import app.dialog.ConfirmDialog;
import app.dialog.MoreActionsFragment;

public final class BatchAideNavigator implements MoreActionsFragment.MoreActionsCallback {
    public final RecordAideFragment owner;

    @Override
    public final void onFirstAction() {
        RecordAideFragment fragment = this.owner;
        // The dialog texts come from the owning fragment's string resources, and the click
        // listener is set before show is called.
        ConfirmDialog dialog = new ConfirmDialog(fragment.activity);
        dialog.content = fragment.getResources().getString(2131755434);
        dialog.cancelText = fragment.getResources().getString(2131755119);
        dialog.confirmText = fragment.getResources().getString(2131755433);
        // Confirming calls ConfirmDialogListener.onConfirm, which asks the owner's view model to
        // delete chats of its chatType.
        dialog.setOnClickBottomListener(new ConfirmDialogListener(fragment));
        dialog.show();
    }

    public BatchAideNavigator(RecordAideFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onSecondAction() {
        owner.openActivity(BatchAideActivity.class);
    }
}
