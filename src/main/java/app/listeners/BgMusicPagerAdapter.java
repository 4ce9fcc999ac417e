/*
 * Pager adapter for the background-music screen that serves pages and tab titles straight from the
 * activity's fragments list and tabTitles array, both indexed by the same position.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elbeza.write.expert.mvvm.view.activity.BgMusicActivity;

public final class BgMusicPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final BgMusicActivity activity;

    public BgMusicPagerAdapter(BgMusicActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles needs at least as many entries as fragments, or this lookup goes out of
        // bounds.
        return activity.tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }
}
