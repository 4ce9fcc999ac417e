/*
 * Holds the splash screen's ConstraintLayout root and one ImageView. Both are assigned once in the
 * constructor and returned as given.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout activity_splash (SplashActivity).
 */
public final class SplashBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView imageView;

    /**
     * Stores the arguments without checks.
     */
    public SplashBinding(ConstraintLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
