/*
 * Performs one deferred action chosen by kind on a single target: moving a load-more module into
 * its loading state, refreshing the main activity, redrawing one of three fragments' adapters, or
 * cancelling pending file transcriptions. The target's type must match the kind or run throws
 * ClassCastException.
 */
package app.dispatch;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.elbeza.write.expert.mvvm.view.activity.MainActivity;

import aide.LocalMusicFragment;
import aide.ImportAudioFragment;
import aide.VideoLinkToTextFragment;
import aide.AudioImportFragment;

/**
 * Refreshes recycler adapters, cancels pending ASR file tasks and runs other
 * deferred callbacks on its target, chosen by kind.
 */
public final class RefreshRunnable implements Runnable {
    // Selects which callback run() performs.
    public final int kind;

    public final Object target;

    public RefreshRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((BaseLoadMoreModule) target).loadMoreToLoading();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.onRefresh();
                return;
            case 2:
                ((ImportAudioFragment) target).adapter.notifyDataSetChanged();
                return;
            case 3:
                ((AudioImportFragment) target).adapter.notifyDataSetChanged();
                return;
            case 4:
                ((LocalMusicFragment) target).adapter.notifyDataSetChanged();
                return;
            // Every kind above 4 lands here and expects a VideoLinkToTextFragment.
            default:
                VideoLinkToTextFragment fragment = (VideoLinkToTextFragment) target;
                // Holding the list's lock keeps other code synchronized on it from changing the
                // entries while each task id is cancelled and the list is emptied.
                synchronized (fragment.audioList) {
                    int size = fragment.audioList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        String item = (String) fragment.audioList.get(i2);
                        fragment.nuiEngine.cancelFileTranscriber(item);
                    }
                    fragment.audioList.clear();
                }
                return;
        }
    }
}
