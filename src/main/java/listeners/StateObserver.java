package listeners;

import androidx.lifecycle.Observer;

import aide.AideListFragment2;
import toast.ToastUtil;

/**
 * Completion observer keyed by kind. Kind 28 is AideListFragment2's request end: it closes the
 * loading indicator. The target must match the kind, or the cast throws.
 */
public final class StateObserver implements Observer {
    public final int kind;
    public final Object target;

    public StateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 28, the only one in use: the target is an AideListFragment2 and obj a Boolean.
        AideListFragment2 fragment = (AideListFragment2) target;
        ToastUtil.hideLoading();
    }
}
