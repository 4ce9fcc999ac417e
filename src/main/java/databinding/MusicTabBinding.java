/*
 * Holds the LinearLayout root of fragment_music_tab, one SlidingTabLayout and one ViewPager. Each
 * child view is stored under two field names.
 */
package databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * View binding for layout fragment_music_tab (MusicTabFragment).
 */
public final class MusicTabBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;
    public final SlidingTabLayout musicTab;
    public final ViewPager musicVp;

    public MusicTabBinding(LinearLayout rootView, SlidingTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        // musicTab is the same object as tabLayout, and musicVp is the same object as viewPager.
        // Pairing the tabs with the pager through either name acts on the same widgets.
        this.musicTab = tabLayout;
        this.musicVp = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
