package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.elbeza.write.expert.mvvm.view.activity.ImportAudioActivity;

import aide.ImportAudioFragment;
import databinding.ImportAudioBinding;

public final class ImportAudioPageListener implements ViewPager.i {
    public final ImportAudioActivity activity;

    public ImportAudioPageListener(ImportAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void r(int position, float positionOffset) {

    }

    /**
     * Keeps the tab strip in step with the swiped page.
     */
    @Override
    public final void onPageSelected(int position) {
        ((ImportAudioBinding) activity.binding).tabLayout.setCurrentTab(position);
        // Stop any preview playing in the other pages
        for (int i = 0; i < activity.fragments.size(); i++) {
            // Every page must be an ImportAudioFragment, or this cast throws.
            ImportAudioFragment fragment = (ImportAudioFragment) activity.fragments.get(i);
            fragment.stopPlayback();
        }
    }

    @Override
    public final void a() {

    }
}
