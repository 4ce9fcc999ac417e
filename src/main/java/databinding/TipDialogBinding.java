/*
 * Holds the tip dialog's views: the root frame that getRoot returns and the action text. Both are
 * fixed at construction.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_tip (TipDialog).
 */
public final class TipDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * Stored exactly as passed in. The binding does not look up or check views, so a null here
     * stays null.
     */
    public final TextView actionText;

    public TipDialogBinding(FrameLayout rootView, TextView actionText) {
        this.rootView = rootView;
        this.actionText = actionText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
