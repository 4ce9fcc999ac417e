/*
 * Handles the two choices of a more-actions menu for one work. The first choice opens a
 * ConfirmDialog whose texts come from string resources and whose buttons go to a
 * ConfirmActionListener built with the same fragment and path. The second choice opens
 * BatchDubActivity through the fragment. Both the fragment and the path are fixed when this object
 * is constructed.
 */
package aide;

import app.dialog.ConfirmDialog;
import app.dialog.MoreActionsFragment;

import com.elbeza.write.expert.mvvm.view.activity.BatchDubActivity;

// 作品列表页面-更多操作弹窗回调
public final class BatchDubDialogListener implements MoreActionsFragment.MoreActionsCallback {
    public final WorksFragment fragment;
    public final String path;

    public BatchDubDialogListener(WorksFragment worksFragment, String str) {
        this.fragment = worksFragment;
        this.path = str;
    }

    @Override
    public final void onFirstAction() {
        WorksFragment fragment = this.fragment;
        String path = this.path;
        ConfirmDialog confirmDialog = new ConfirmDialog(fragment.context);
        confirmDialog.content = fragment.getResources().getString(2131755434);
        confirmDialog.cancelText = fragment.getResources().getString(2131755119);
        confirmDialog.confirmText = fragment.getResources().getString(2131755433);
        confirmDialog.setOnClickBottomListener(new ConfirmActionListener(fragment, path));
        confirmDialog.show();
    }

    @Override
    public final void onSecondAction() {
        this.fragment.openActivity(BatchDubActivity.class);
    }
}
