/*
 * Pairs the extract screen's LinearLayout root with a SlidingTabLayout and a ViewPager, set once
 * by the constructor. Nothing here connects the tab strip to the pager, so they stay two
 * independent objects.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * View binding for layout activity_text_extract (TextExtractActivity).
 */
public final class TextExtractBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SlidingTabLayout tabLayout;
    public final ViewPager vpContent;

    /**
     * The arguments are stored as given, without null checks.
     */
    public TextExtractBinding(LinearLayout rootView, SlidingTabLayout tabLayout, ViewPager vpContent) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.vpContent = vpContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
