/*
 * When run, passes its target fragment and the AsrResult it was built with to
 * VideoLinkToTextFragment.handleTransResult.
 */
package dispatch;

import com.alibaba.idst.nui.AsrResult;

import aide.VideoLinkToTextFragment;

/**
 * Hands a finished file transcription of VideoLinkToTextFragment to the UI thread.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final AsrResult result;

    public ResultRunnable(int kind, Object target, AsrResult result) {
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
                VideoLinkToTextFragment.handleTransResult((VideoLinkToTextFragment) target, result);
                break;
        }
    }
}
