package listener;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.view.activity.WithdrawActivity;

import toast.ToastUtil;

/**
 * Completion of the withdraw screen's requests: kind 0 the withdrawal itself, kind 1 the user
 * info request. Either one closes the loading indicator its request opened.
 */
public final class WithdrawStateObserver implements Observer<Boolean> {
    public final WithdrawActivity activity;
    public final int kind;

    public WithdrawStateObserver(WithdrawActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean complete) {
        ToastUtil.dismissLoading();
    }
}
