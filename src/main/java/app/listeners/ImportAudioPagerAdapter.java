/*
 * Supplies an ImportAudioActivity's fragments and tab titles to a ViewPager through
 * FragmentPagerAdapter. It keeps no list of its own: the count, each page and each title are read
 * from the activity's fields at the moment of the call.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elbeza.write.expert.mvvm.view.activity.ImportAudioActivity;

import java.util.ArrayList;

public final class ImportAudioPagerAdapter extends FragmentPagerAdapter {
    public final ImportAudioActivity activity;

    @Override
    public final int getCount() {
        ArrayList arrayList = this.activity.fragments;
        // A null fragment list yields zero pages instead of throwing.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // tabTitles needs at least as many entries as fragments, or this index throws
        // ArrayIndexOutOfBoundsException.
        return this.activity.tabTitles[i];
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.activity.fragments.get(i);
    }

    public ImportAudioPagerAdapter(ImportAudioActivity importAudioActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = importAudioActivity;
    }
}
