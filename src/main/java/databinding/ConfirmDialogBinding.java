/*
 * Holds typed references to a one-button confirm dialog: the frame layout root and a single
 * confirm text view.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_simple_confirm (SimpleConfirmFragment).
 */
public final class ConfirmDialogBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final TextView sureView;
    /**
     * tvSure has no argument of its own and is set to the same view as sureView.
     */
    public final TextView tvSure;

    public ConfirmDialogBinding(FrameLayout rootView, TextView sureView) {
        this.rootView = rootView;
        this.sureView = sureView;
        this.tvSure = sureView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
