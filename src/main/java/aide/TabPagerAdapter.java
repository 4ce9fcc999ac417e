/*
 * Feeds HomeTabsFragment's fragment list and tab titles to a ViewPager. Both lookups use the same
 * position, so tabTitles needs at least as many entries as fragments.
 */
package aide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final HomeTabsFragment host;

    public TabPagerAdapter(HomeTabsFragment host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public final int getCount() {
        // A null list is reported as zero pages, so the pager shows nothing rather than failing.
        return host.fragments == null ? 0 : host.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return host.tabTitles[position];
    }

    @Override
    public final Fragment getItem(int position) {
        // The list is read without a null check; this relies on getCount having returned a
        // positive size.
        return (Fragment) host.fragments.get(position);
    }
}
