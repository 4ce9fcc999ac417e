/*
 * FFmpeg completion callback for TtsWorkActivity that moves each finished session onto the UI
 * thread. Mode 0 wraps it in DispatchRunnable variant 4; any other mode wraps it in
 * ExportDispatchRunnable variant 2.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

import app.dispatch.ExportDispatchRunnable;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFmpegSession;

public final class TtsWorkDownloadCallback implements FFmpegSessionCompleteCallback {
    public final int mode;
    @Override
    public final void apply(FFmpegSession messageEvent) {
        // mode is fixed at construction, so each instance always takes the same branch.
        switch (mode) {
            case 0: {
                host.runOnUiThread(new DispatchRunnable(4, host, messageEvent));
                break;
            }
            default: {
                host.runOnUiThread(new ExportDispatchRunnable(2, host, messageEvent));
                break;
            }
        }
    }

    public final TtsWorkActivity host;

    public TtsWorkDownloadCallback(TtsWorkActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
