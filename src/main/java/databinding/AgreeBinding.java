/*
 * Holds a FrameLayout root, one ImageView and two TextViews, all passed in through the
 * constructor. No lookup or check happens here, so the caller decides which views fill
 * closeButton, cancelButton and confirmButton, and getRoot returns the FrameLayout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_agree (AgreeDialog).
 */
public final class AgreeBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ImageView closeButton;
    public final TextView cancelButton;
    public final TextView confirmButton;

    public AgreeBinding(FrameLayout rootView, ImageView closeButton, TextView cancelButton,
            TextView confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
