/*
 * Implements ViewPager.OnPageChangeListener with all three callbacks empty, so registering it
 * makes scrolling, page selection and scroll-state changes trigger no action.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int positionOffsetPixels) {
    }
}
