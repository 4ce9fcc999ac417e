/*
 * Holds the FrameLayout root of dialog_policy with a close ImageView and three TextViews, each
 * stored once exactly as passed in.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_policy (PolicyDialog).
 */
public final class PolicyBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final ImageView closeButton;
    public final TextView refuseButton;
    public final TextView cancelButton;
    public final TextView confirmButton;

    /**
     * No lookup or checking happens here. Each field is simply the matching argument, so a null
     * argument leaves its field null.
     */
    public PolicyBinding(FrameLayout rootView, ImageView closeButton, TextView refuseButton,
            TextView cancelButton, TextView confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.refuseButton = refuseButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
