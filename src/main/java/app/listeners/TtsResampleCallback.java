/*
 * Passes an FFmpegKit session completion back to a TtsActivity. The callback may run off the UI
 * thread, so it hands the finished session and the stored text to a kind 0 TaskRunnable that runs
 * on the UI thread.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFmpegSession;

public final class TtsResampleCallback
        implements FFmpegSessionCompleteCallback {

    public TtsResampleCallback(TtsActivity ttsActivity, String str) {
        this.activity = ttsActivity;
        this.text = str;
    }

    @Override
    public final void apply(FFmpegSession messageEvent) {
        TtsActivity ttsActivity = this.activity;
        String str = this.text;
        int i = TtsActivity.defaultId;
        ttsActivity.runOnUiThread(new TaskRunnable(ttsActivity, messageEvent, str, 0));
    }

    public final TtsActivity activity;
    public final String text;
}
