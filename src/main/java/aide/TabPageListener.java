/*
 * Records an analytics event for each tab chosen in HomeTabsFragment's pager, and stops playback
 * in the host's third tab when the user moves to the first or second tab. Only page selection is
 * handled; the scroll callbacks are left empty.
 */
package aide;

import androidx.viewpager.widget.ViewPager;

import util.Analytics;

/**
 * 页面监听
 */
public final class TabPageListener implements ViewPager.OnPageChangeListener{
    public final HomeTabsFragment host;

    public TabPageListener(HomeTabsFragment host) {
        this.host = host;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Positions follow the order in which HomeTabsFragment added its fragments; any position
        // other than 0, 1 or 2 does nothing.
        switch (position) {
            case 0:
                if (null != host.aiFragment){
                    host.aiFragment.stopPlayback();
                }
                Analytics.trackEvent("写作");
                break;
            case 1:
                if (null != host.aiFragment){
                    host.aiFragment.stopPlayback();
                }
                Analytics.trackEvent("对话");
                break;
            case 2:
                Analytics.trackEvent("配音");
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
