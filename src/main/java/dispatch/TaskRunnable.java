package dispatch;

import aide.VideoLinkToTextFragment;
import aide.ImportAudioFragment;

/**
 * Runnable posted by the audio fragments. Kind 2 refreshes ImportAudioFragment's list with the
 * files found so far; kind 5 runs on VideoLinkToTextFragment's process thread and cancels the file
 * transcription still in progress.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                VideoLinkToTextFragment fragment = (VideoLinkToTextFragment) target;
                fragment.nuiEngine.cancelFileTranscriber(fragment.taskId);
                break;
            }
            default: {
                ImportAudioFragment fragment = (ImportAudioFragment) target;
                fragment.audioAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
