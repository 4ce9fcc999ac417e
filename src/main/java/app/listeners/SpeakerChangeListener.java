/*
 * Reacts to LiveData changes for the speaker screen. Action 0 takes the new tag list, marks the
 * saved tab or falls back to the first, stores that tag's cattype as searchKeyword, then reloads
 * the tab adapter and calls refreshSpeakers. Any other action only hides the loading indicator.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.elbeza.write.expert.mvvm.view.activity.SpeakerActivity;

import java.util.List;

import toast.ToastUtil;

public final class SpeakerChangeListener implements Observer {
    public final int action;
    public final SpeakerActivity activity;

    public SpeakerChangeListener(SpeakerActivity activity, int action) { this.action = action; this.activity = activity; }

    @Override
    public final void onChanged(Object o) {
        switch (action) {
            case 0: {
                SpeakerActivity speaker = this.activity;
                speaker.tags = (List) o;
                // savedPosition is used only when it lies in 0..size-1: with 5 tags, 3 selects
                // index 3, while -1 or 7 selects index 0. The list must be non-empty, since get(0)
                // throws otherwise.
                if (speaker.savedPosition >= 0 && speaker.savedPosition < speaker.tags.size()) {
                    speaker.searchKeyword = speaker.tags.get(speaker.savedPosition).getCattype();
                    speaker.tags.get(speaker.savedPosition).setSelected(true);
                } else {
                    speaker.searchKeyword = speaker.tags.get(0).getCattype();
                    speaker.tags.get(0).setSelected(true);
                }
                speaker.tabAdapter.setNewInstance(speaker.tags);
                speaker.refreshSpeakers();
                break;
            }
            default:
                ToastUtil.hideLoading();
                break;
        }
    }
}
