/*
 * Turns the activity's selected works into one comma-separated id string and asks the view model
 * to delete them once the user confirms the dialog. Cancelling does nothing, and the loading
 * indicator is shown just before the delete request starts.
 */
package app.listeners;

import android.text.TextUtils;

import toast.ToastUtil;
import app.dialog.ConfirmDialog.ConfirmListener;
import com.elbeza.write.expert.mvvm.model.CreateWorksBean;
import com.elbeza.write.expert.mvvm.view.activity.BatchCreateActivity;

import java.util.ArrayList;

public final class BatchCreateDialogCallback implements ConfirmListener {

    public final BatchCreateActivity activity;

    public BatchCreateDialogCallback(BatchCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        BatchCreateActivity activity = this.activity;
        ArrayList<CreateWorksBean> arrayList = activity.selectedList;
        // A null or empty selection skips everything, so no loading indicator appears and no
        // request is made.
        if (arrayList != null && arrayList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < activity.selectedList.size(); i++) {
                CreateWorksBean createWorksBean = (CreateWorksBean) activity.selectedList.get(i);
                String wkid = createWorksBean.getWkid();
                // Works with an empty wkid are skipped, and commas go only between kept ids: wkids
                // "a", "", "b" give "a,b".
                if (!TextUtils.isEmpty(wkid)) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(wkid);
                }
            }
            BatchCreateActivity activity2 = this.activity;
            String ids = sb.toString();
            ToastUtil.showLoading(activity2, activity2.getResources().getString(2131755248));
            activity2.viewModel.deleteWorks(activity2, ids);
        }
    }

    @Override
    public final void onCancel() {
    }

}
