/*
 * Observes data for the promotion screen. Mode 0 stores the income detail on the activity and
 * refreshes its income text. Mode 1 and any other mode only dismiss the loading indicator.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.model.IncomeDetailResponse;
import com.elbeza.write.expert.mvvm.view.activity.PopularizeActivity;

import toast.ToastUtil;

public final class PopularizeObserver implements Observer<Object> {
    public final int mode;
    public final PopularizeActivity activity;

    public PopularizeObserver(PopularizeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0 -> {
                // The detail is stored first so that refreshIncomeText can read it from the
                // activity.
                activity.incomeDetail = (IncomeDetailResponse) object;
                activity.refreshIncomeText();
            }
            case 1 -> {
                ToastUtil.dismissLoading();
            }
            default -> {
                ToastUtil.dismissLoading();
            }
        }
    }
}
