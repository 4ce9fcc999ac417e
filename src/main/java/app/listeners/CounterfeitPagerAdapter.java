/*
 * Supplies a fragment pager with its pages and tab titles. Both come from the activity's fragments
 * list and tabTitles array, which are read again on every call.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elbeza.write.expert.mvvm.view.activity.CounterfeitResultActivity;

public final class CounterfeitPagerAdapter extends FragmentPagerAdapter {
    public final CounterfeitResultActivity activity;

    public CounterfeitPagerAdapter(CounterfeitResultActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public final int getCount() {
        // A null fragments list counts as zero pages. getItem and getPageTitle assume position is
        // below this count and inside tabTitles.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
