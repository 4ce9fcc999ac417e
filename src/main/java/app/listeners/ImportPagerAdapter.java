/*
 * Feeds the import screen's view pager from the activity's fragments list and tabTitles array,
 * reading both fields on every call, so it shows whatever the activity holds at that moment.
 */
package app.listeners;

import androidx.fragment.app.Fragment;

import com.elbeza.write.expert.mvvm.view.activity.ImportDocumentActivity;

import java.util.ArrayList;

public final class ImportPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final ImportDocumentActivity activity;

    public ImportPagerAdapter(ImportDocumentActivity activity, androidx.fragment.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        ArrayList list = this.activity.fragments;
        // A null list gives zero pages instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.activity.fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // tabTitles needs an entry for each position below getCount, or this throws
        // ArrayIndexOutOfBoundsException.
        return this.activity.tabTitles[position];
    }
}
