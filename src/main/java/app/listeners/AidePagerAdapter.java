/*
 * Builds the Aide ViewPager's pages from two lists held by AideActivity. aideList supplies the
 * fragment for each position, and aideListCopy supplies the tab title at the same index, so both
 * lists must keep the same order and length.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elbeza.write.expert.mvvm.view.activity.AideActivity;

// AiDe页面适配器
public final class AidePagerAdapter extends FragmentPagerAdapter {
    public final AideActivity activity;

    public AidePagerAdapter(AideActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) activity.aideList.get(position);
    }

    @Override
    public final int getCount() {
        // A null aideList gives zero pages, so the pager stays empty until the activity fills the
        // list.
        return activity.aideList == null ? 0 : activity.aideList.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) activity.aideListCopy.get(position);
    }
}
