/*
 * A page-change listener whose three callbacks all do nothing, for places where a ViewPager needs
 * a listener but no reaction to scrolling or selection.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener2 implements ViewPager.OnPageChangeListener {

    public EmptyPageChangeListener2() {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
