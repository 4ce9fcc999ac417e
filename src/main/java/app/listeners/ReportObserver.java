/*
 * Reacts to Boolean results on the report screen: type 0 shows a success toast and closes the page
 * when true, and any other type only hides the loading indicator.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.ReportActivity;

import toast.ToastUtil;

public final class ReportObserver implements Observer {
    private final int type;

    private final ReportActivity activity;

    public ReportObserver(ReportActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                final BaseActivity activity = this.activity;
                Boolean isSuccess = (Boolean) value;
                // A false result leaves the page open with no message.
                if (isSuccess) {
                    ToastUtil.showToast(activity, "举报成功");
                    activity.closePage();
                }
                break;
            }
            default: {
                // The value is never read.
                Boolean isSuccess = (Boolean) value;
                ToastUtil.hideLoading();
                break;
            }
        }
    }
}
