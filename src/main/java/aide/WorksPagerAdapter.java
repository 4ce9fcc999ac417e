/*
 * Feeds a ViewPager from the host CreateTabsFragment: page i is the fragment at index i of
 * host.fragments, and its title is the entry at index i of host.titles.
 */
package aide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

// ViewPager适配器
public final class WorksPagerAdapter extends FragmentPagerAdapter {
    public final CreateTabsFragment host;

    public WorksPagerAdapter(CreateTabsFragment createTabsFragment, FragmentManager fragmentManager) {
        super(fragmentManager);

        this.host = createTabsFragment;
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.host.fragments.get(i);
    }

    /**
     * Reports 0 pages while fragments is null. titles must be at least as long as fragments, since
     * getPageTitle uses the same index.
     */
    @Override
    public final int getCount() {
        ArrayList fragments = this.host.fragments;
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return (CharSequence) this.host.titles.get(i);
    }
}
