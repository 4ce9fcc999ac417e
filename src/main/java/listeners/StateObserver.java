package listeners;

import androidx.lifecycle.Observer;

import aide.AideGroupListFragment;
import toast.ToastUtil;

/**
 * Completion observer keyed by kind. Kind 28 is AideGroupListFragment's request end: it closes the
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
        // Kind 28, the only one in use: the target is an AideGroupListFragment and obj a Boolean.
        AideGroupListFragment fragment = (AideGroupListFragment) target;
        ToastUtil.hideLoading();
    }
}
