/*
 * Holds typed references to the views of an about screen: a LinearLayout root, a logo ImageView,
 * four RelativeLayout rows and one TextView. Callers build it only through the public constructor,
 * passing views they have already found, so nothing here checks that the views are non-null or sit
 * inside the root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_about (AboutActivity).
 */
public final class AboutBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView logoImage;
    public final RelativeLayout firstLinkLayout;
    public final RelativeLayout firstItemLayout;
    public final RelativeLayout secondLinkLayout;
    public final RelativeLayout secondItemLayout;
    public final TextView actionText;

    /**
     * Stores each argument as given; getRoot later returns exactly the rootView passed here.
     */
    public AboutBinding(LinearLayout rootView, ImageView logoImage, RelativeLayout firstLinkLayout,
            RelativeLayout firstItemLayout, RelativeLayout secondLinkLayout, RelativeLayout secondItemLayout,
            TextView actionText) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.firstLinkLayout = firstLinkLayout;
        this.firstItemLayout = firstItemLayout;
        this.secondLinkLayout = secondLinkLayout;
        this.secondItemLayout = secondItemLayout;
        this.actionText = actionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
