/*
 * Holds typed references to the background music screen's views: a back layout, a right-hand icon,
 * a status bar spacer view, and a SlidingTabLayout beside a ViewPager. The constructor copies each
 * argument into a final field, and getRoot returns the constraint layout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * View binding for layout activity_bg_music (BgMusicActivity).
 */
public final class BgMusicBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView ivRight;
    public final LinearLayout llBack;
    public final View statusBarView;
    /**
     * tabLayout and viewPager are only stored side by side; the binding does not link the tabs to
     * the pages.
     */
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    public BgMusicBinding(ConstraintLayout rootView, ImageView ivRight, LinearLayout llBack,
            View statusBarView, SlidingTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.ivRight = ivRight;
        this.llBack = llBack;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
