/*
 * FFmpeg completion callback for TtsActivity. It passes each finished session to DispatchRunnable
 * variant 3 through runOnUiThread, so the handling runs on the main thread.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import app.dialog.AuditionNumFragment;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFmpegSession;

public final class TtsDownloadCallback implements FFmpegSessionCompleteCallback, AuditionNumFragment.AuditionNumListener {

    @Override
    public final void apply(FFmpegSession messageEvent) {
        activity.runOnUiThread(new DispatchRunnable(3, activity, messageEvent));
    }

    public final TtsActivity activity;

    public TtsDownloadCallback(TtsActivity activity) {
        this.activity = activity;
    }
}
