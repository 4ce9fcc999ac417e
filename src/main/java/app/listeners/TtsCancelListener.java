/*
 * Stops the TTS screen's pending work when its progress dialog is cancelled: it hides the
 * progress, halts the executor and disposes the running request.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

public final class TtsCancelListener implements DialogInterface.OnCancelListener {
    public final TtsActivity activity;

    public TtsCancelListener(TtsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        TtsActivity tts = this.activity;
        tts.dismissProgress();
        if (null != tts.executor) {
            // shutdownNow interrupts running tasks and drops queued ones. The field is then
            // nulled, so a later cancel skips this step.
            tts.executor.shutdownNow();
            tts.executor = null;
        }
        if (null != tts.requestDisposable && !tts.requestDisposable.isDisposed()) {
            tts.requestDisposable.dispose();
        }
    }
}
