/*
 * Shows errors from PopularizeActivity as toasts. For each ErrorBean, the activity first gets the
 * error code, and the message is toasted only if it does not handle that code. Both modes run the
 * same steps; mode only selects which named handler runs.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.model.ErrorBean;
import com.elbeza.write.expert.mvvm.view.activity.PopularizeActivity;

import toast.ToastUtil;

public final class PopularizeErrorObserver implements androidx.lifecycle.Observer {
    public final PopularizeActivity activity;
    public final int mode;

    public PopularizeErrorObserver(PopularizeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onChanged(Object errorBean) {
        // The value must be an ErrorBean in every mode. A null value fails on getErrorCode.
        switch (mode) {
            case 0:
                handleEarningsError((ErrorBean) errorBean);
                break;
            default:
                handleLoginError((ErrorBean) errorBean);
                break;
        }
    }

    // 处理错误消息（模式0）
    private void handleEarningsError(ErrorBean error) {
        // A true result from handleErrorCode suppresses the toast, so each error is either handled
        // by the activity or shown as text, never both.
        if (!activity.handleErrorCode(error.getErrorCode())) {
            ToastUtil.showToast(activity, error.getErrorMsg());
        }
    }

    // 处理错误消息（其他模式）
    private void handleLoginError(ErrorBean error) {
        if (!activity.handleErrorCode(error.getErrorCode())) {
            ToastUtil.showToast(activity, error.getErrorMsg());
        }
    }

}
