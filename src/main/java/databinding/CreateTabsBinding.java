/*
 * Holds typed references to a create-tabs fragment's SlidingTabLayout and ViewPager under a linear
 * layout root, set once by the constructor.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * View binding for layout fragment_create_tabs (CreateTabsFragment).
 */
public final class CreateTabsBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * The tab strip and pager are only stored; the binding does not attach the pager to the tabs.
     */
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    public CreateTabsBinding(LinearLayout rootView, SlidingTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
