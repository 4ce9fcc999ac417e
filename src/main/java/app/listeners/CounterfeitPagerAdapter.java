package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;
import androidx.fragment.app.u_2;

import com.elbeza.write.expert.mvvm.view.activity.CounterfeitResultActivity;

/**
 * Pages come from activity.fragments, and titles from tabTitles at the same index.
 */
public final class CounterfeitPagerAdapter extends u_2 {
    public final CounterfeitResultActivity activity;

    public CounterfeitPagerAdapter(CounterfeitResultActivity activity, q_2 fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final Fragment k(int position) {
        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public final int c() {
        // Reports zero pages while the fragment list is null.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public final CharSequence d(int position) {
        // tabTitles needs at least as many entries as fragments.
        return activity.tabTitles[position];
    }
}
