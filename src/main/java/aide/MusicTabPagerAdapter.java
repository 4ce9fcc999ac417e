/*
 * Feeds the music ViewPager from its owner's fragments and titles lists, read on every call;
 * titles must have an entry for each page index.
 */
package aide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class MusicTabPagerAdapter extends FragmentPagerAdapter {
    public final MusicTabFragment owner;

    public MusicTabPagerAdapter(MusicTabFragment fragment, FragmentManager fm) {
        super(fm);
        this.owner = fragment;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) owner.fragments.get(position);
    }

    @Override
    public final int getCount() {
        // Zero pages are reported while the owner's fragments list is still null.
        return owner.fragments == null ? 0 : owner.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) owner.titles.get(position);
    }
}
