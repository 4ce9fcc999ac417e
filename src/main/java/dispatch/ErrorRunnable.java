/*
 * When run, passes its target fragment and the AsrResult it was built with to
 * VideoLinkToTextFragment.handleTransError.
 */
package dispatch;

import com.alibaba.idst.nui.AsrResult;

import aide.VideoLinkToTextFragment;

/**
 * Hands a failed file transcription of VideoLinkToTextFragment to the UI thread.
 */
public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final AsrResult result;

    public ErrorRunnable(int kind, Object target, AsrResult result) {
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    @Override
    public final void run() {
        // Every kind takes the default branch. The target must be a VideoLinkToTextFragment, or
        // the cast throws ClassCastException.
        switch (kind) {
            default:
                VideoLinkToTextFragment.handleTransError((VideoLinkToTextFragment) target, result);
                break;
        }
    }
}
