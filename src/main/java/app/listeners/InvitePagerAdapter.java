/*
 * Pager adapter for the invite screen that serves the activity's fragments and titles by position.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elbeza.write.expert.mvvm.view.activity.InviteActivity;

import java.util.ArrayList;

public final class InvitePagerAdapter extends FragmentPagerAdapter {

    public final InviteActivity activity;

    public InvitePagerAdapter(InviteActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        InviteActivity activity = this.activity;
        ArrayList<Fragment> arrayList = activity.fragments;
        // A null fragment list gives zero pages, so the pager has no positions to ask getItem or
        // getPageTitle for.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment position, or this index throws.
        return this.activity.titles[position];
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }

}
