/*
 * Holds the version screen's views under a LinearLayout root: a logo, the version text and an
 * action text that also serves as the update button.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_version (VersionActivity).
 */
public final class VersionBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView logoImage;
    public final TextView actionText;
    public final TextView versionText;
    public final TextView updateButton;

    public VersionBinding(LinearLayout rootView, ImageView logoImage, TextView actionText,
            TextView versionText) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.actionText = actionText;
        this.versionText = versionText;
        // updateButton is the same TextView as actionText; the constructor takes no separate view
        // for it.
        this.updateButton = actionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
