/*
 * Holds typed references to the counterfeit result screen: a back layout, a status bar spacer
 * view, a SlidingTabLayout and a ViewPager, and four action texts. Each constructor argument goes
 * into the field of the same name, and getRoot returns the linear layout root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * View binding for layout activity_counterfeit_result (CounterfeitResultActivity).
 */
public final class CounterfeitResultBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout backLayout;
    public final View statusBarView;
    public final SlidingTabLayout tabLayout;
    /**
     * The four action texts are kept in constructor order, first to fourth; which action each one
     * triggers is decided outside this binding.
     */
    public final TextView firstButton;
    public final TextView secondButton;
    public final TextView thirdButton;
    public final TextView fourthButton;
    public final ViewPager viewPager;

    public CounterfeitResultBinding(LinearLayout rootView, LinearLayout backLayout, View statusBarView,
            SlidingTabLayout tabLayout, TextView firstButton, TextView secondButton, TextView thirdButton,
            TextView fourthButton, ViewPager viewPager) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
