/*
 * Keeps the import-audio tab strip in step with the view pager and stops preview playback in the
 * pages when a page is selected. Only page selection triggers any work; scroll callbacks are
 * empty.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.elbeza.write.expert.mvvm.view.activity.ImportAudioActivity;

import aide.ImportAudioFragment;
import databinding.ImportAudioBinding;

public final class ImportAudioPageListener implements ViewPager.OnPageChangeListener {
    public final ImportAudioActivity activity;

    public ImportAudioPageListener(ImportAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the tab strip first, then stops playback in every page, the newly selected one
     * included, so no preview keeps playing across a page change.
     */
    @Override
    public final void onPageSelected(int position) {
        ((ImportAudioBinding) activity.binding).tabLayout.setCurrentTab(position);
        // Stop any preview playing in the other pages
        for (int i = 0; i < activity.fragments.size(); i++) {
            // The cast assumes every entry in the activity's fragments list is an
            // ImportAudioFragment.
            ImportAudioFragment fragment = (ImportAudioFragment) activity.fragments.get(i);
            fragment.stopPlayback();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
