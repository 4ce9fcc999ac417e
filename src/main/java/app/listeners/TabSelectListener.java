/*
 * Keeps the import-audio screen's view pager in step with its tab bar by moving the pager to the
 * tapped tab's position; reselecting a tab does nothing.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.ImportAudioActivity;

import databinding.ImportAudioBinding;
import com.flyco.tablayout.listener.OnTabSelectListener;

public final class TabSelectListener implements OnTabSelectListener {
    public final ImportAudioActivity activity;

    public TabSelectListener(ImportAudioActivity activity) { this.activity = activity; }

    @Override
    public final void onTabSelect(int position) {
        ImportAudioActivity audioActivity = this.activity;
        ((ImportAudioBinding) audioActivity.binding).viewPager.setCurrentItem(position);
    }

    @Override
    public final void onTabReselect(int position) {
    }
}
