package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.ImportAudioActivity;

import databinding.ImportAudioBinding;
import tabs.TabCallback;

/**
 * Keeps the view pager in step with the tab bar. A tab's position is used directly as the page
 * index.
 */
public final class TabSelectListener implements TabCallback {
    public final ImportAudioActivity activity;

    public TabSelectListener(ImportAudioActivity activity) { this.activity = activity; }

    @Override
    public final void onTabSelected(int position) {
        ImportAudioActivity audioActivity = this.activity;
        ((ImportAudioBinding) audioActivity.binding).viewPager.setCurrentItem(position);
    }

    @Override
    public final void onTabReselected() {
    }
}
