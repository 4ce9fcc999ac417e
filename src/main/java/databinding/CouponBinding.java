/*
 * Holds typed references to a coupon dialog: a close image, a rule text, a confirm text and an
 * amount text under a linear layout root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_coupon (CouponDialog).
 */
public final class CouponBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView closeButton;
    public final TextView ruleText;
    public final TextView confirmButton;
    /**
     * amountText is a plain TextView; the binding never writes to it, so any formatting of the
     * amount is done by whoever sets its text.
     */
    public final TextView amountText;

    public CouponBinding(LinearLayout rootView, ImageView closeButton, TextView ruleText,
            TextView confirmButton, TextView amountText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.ruleText = ruleText;
        this.confirmButton = confirmButton;
        this.amountText = amountText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
