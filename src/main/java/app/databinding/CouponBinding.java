/*
 * Holds typed references to the coupon countdown dialog's views: the root LinearLayout, the amount
 * and day, hour, minute and second texts, a receive button and a close image. All of them are set
 * once by the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout dialog_coupon_countdown (CouponDialogFragment).
 */
public final class CouponBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView closeIcon;
    public final TextView amountText;
    public final TextView dayText;
    public final TextView receiveButton;
    public final TextView hourText;
    public final TextView minuteText;
    public final TextView secondText;
    public final ImageView closeButton;

    public CouponBinding(LinearLayout rootView, ImageView closeIcon, TextView amountText, TextView dayText,
            TextView receiveButton, TextView hourText, TextView minuteText, TextView secondText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.amountText = amountText;
        this.dayText = dayText;
        this.receiveButton = receiveButton;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.secondText = secondText;
        // closeButton is not a separate view but the same ImageView as closeIcon. A click listener
        // set through one name therefore replaces one set through the other.
        this.closeButton = closeIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
