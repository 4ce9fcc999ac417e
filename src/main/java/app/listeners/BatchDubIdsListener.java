/*
 * Confirm callback for batch dubbing. It joins the ids of the selected works into one
 * comma-separated string, shows a loading indicator and sends that string as the last argument of
 * the view model's updateWorks call.
 */
package app.listeners;

import android.text.TextUtils;

import app.dialog.ConfirmDialog;
import toast.ToastUtil;
import com.elbeza.write.expert.mvvm.model.WorksBean;
import com.elbeza.write.expert.mvvm.view.activity.BatchDubActivity;

public final class BatchDubIdsListener implements ConfirmDialog.ConfirmListener {
    private final BatchDubActivity activity;

    public BatchDubIdsListener(BatchDubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // A null or empty selection makes confirm do nothing, so no loading indicator is shown and
        // no request is sent.
        if (activity.selectedList != null && activity.selectedList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < activity.selectedList.size(); i++) {
                WorksBean bean = (WorksBean) activity.selectedList.get(i);
                // Entries with an empty wkid are skipped. A comma goes between kept ids, so ids
                // a, b, c give "a,b,c".
                if (!TextUtils.isEmpty(bean.getWkid())) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(bean.getWkid());
                }
            }
            ToastUtil.showLoading(activity, activity.getResources().getString(2131755248));
            // If every selected entry had an empty wkid, the id string is empty but the request is
            // still sent.
            activity.viewModel.updateWorks(activity, "", "", "0", sb.toString());
        }
    }

    @Override
    public void onCancel() {

    }
}
