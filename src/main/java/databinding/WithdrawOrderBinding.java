/*
 * Holds the withdraw order dialog's views: a close button, a status icon, and texts for the review
 * tip, description, amount, status and time. Each field is set once from the matching constructor
 * parameter, and getRoot returns the FrameLayout root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_withdraw_order (WithdrawOrderFragment).
 */
public final class WithdrawOrderBinding implements ViewBinding {

    private final FrameLayout rootView;

    /**
     * The constructor takes the two ImageViews first and then the five TextViews, so a caller must
     * pass them in that order.
     */
    public final ImageView closeButton;
    public final ImageView statusIcon;
    public final TextView reviewTip;
    public final TextView descText;
    public final TextView amountText;
    public final TextView statusText;
    public final TextView timeText;

    public WithdrawOrderBinding(FrameLayout rootView, ImageView closeButton, ImageView statusIcon,
            TextView reviewTip, TextView descText, TextView amountText, TextView statusText, TextView timeText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.statusIcon = statusIcon;
        this.reviewTip = reviewTip;
        this.descText = descText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
