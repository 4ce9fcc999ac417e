package listeners;

import aide.ImportAudioFragment;

/**
 * Posted to the UI thread while ImportAudioFragment scans: refreshes the list with the files
 * found so far.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ImportAudioFragment fragment = (ImportAudioFragment) target;
                fragment.audioAdapter.notifyDataSetChanged();
                break;
        }
    }
}
