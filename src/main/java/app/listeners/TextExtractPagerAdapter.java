/*
 * Builds TextExtractActivity's ViewPager pages. Each position's fragment comes from
 * activity.fragments and its tab title from tabTitles at the same index, so the array needs at
 * least as many entries as there are fragments.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elbeza.write.expert.mvvm.view.activity.TextExtractActivity;

// 文本提取页面适配器
public final class TextExtractPagerAdapter extends FragmentPagerAdapter {
    public final TextExtractActivity activity;

    public TextExtractPagerAdapter(TextExtractActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }

    @Override
    public final int getCount() {
        // A null fragments list gives an empty pager.
        return activity.fragments == null ? 0 : activity.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
