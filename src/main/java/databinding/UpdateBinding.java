/*
 * Holds the update screen's views: a banner image, a progress bar with its text, and one button
 * that can be reached as both button and updateButton. getRoot returns the LinearLayout at the
 * root.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_update (UpdateActivity).
 */
public final class UpdateBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button button;
    public final ImageView bannerImage;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final Button updateButton;

    public UpdateBinding(LinearLayout rootView, Button button, ImageView bannerImage, ProgressBar progressBar,
            TextView progressText) {
        this.rootView = rootView;
        this.button = button;
        this.bannerImage = bannerImage;
        this.progressBar = progressBar;
        this.progressText = progressText;
        // updateButton has no parameter of its own; it refers to the same Button that was passed
        // as button.
        this.updateButton = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
