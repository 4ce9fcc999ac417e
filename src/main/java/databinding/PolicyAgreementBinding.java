/*
 * Holds the FrameLayout root of dialog_policy_agreement and three TextViews, each stored once,
 * exactly as passed to the constructor.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_policy_agreement (PolicyAgreementDialog).
 */
public final class PolicyAgreementBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final TextView refuseButton;
    public final TextView contentText;
    public final TextView confirmButton;

    /**
     * The views are stored without any null or type checks. Whatever the caller passes is what the
     * fields hold.
     */
    public PolicyAgreementBinding(FrameLayout rootView, TextView refuseButton, TextView contentText,
            TextView confirmButton) {
        this.rootView = rootView;
        this.refuseButton = refuseButton;
        this.contentText = contentText;
        this.confirmButton = confirmButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
