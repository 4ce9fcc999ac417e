/*
 * Silences audio when the background-music activity's pager changes page: selecting page 0 pauses
 * all players in shareFragment, and selecting page 1 stops playback in offlineFragment. Other
 * pages and scroll events do nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.elbeza.write.expert.mvvm.view.activity.BgMusicActivity;

public final class BgMusicPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 0) {
            // Either fragment may still be null when a page is selected, so each is checked before
            // use.
            if (activity.shareFragment != null) {
                activity.shareFragment.pauseAllPlayers();
            }
        } else if (position == 1) {
            if (activity.offlineFragment != null) {
                activity.offlineFragment.stopPlayback();
            }
        }
    }

    @Override
    public final void onPageScrolled(int index, float offset, int positionOffsetPixels) {
    }

    public final BgMusicActivity activity;

    public BgMusicPageChangeListener(BgMusicActivity activity) {
        this.activity = activity;
    }
}
