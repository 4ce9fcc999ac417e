/*
 * Holds a LinearLayout root, an ImageView and two TextViews passed in through the constructor.
 * Nothing here finds or checks views, so their correctness rests on the caller, and getRoot
 * returns the root as given.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout fragment_audition_times_zero (AuditionTimesZeroFragment).
 */
public final class AuditionTimesZeroBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView closeIcon;
    public final TextView messageText;
    public final TextView cancelView;

    public AuditionTimesZeroBinding(LinearLayout rootView, ImageView closeIcon, TextView messageText,
            TextView cancelView) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.messageText = messageText;
        this.cancelView = cancelView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
