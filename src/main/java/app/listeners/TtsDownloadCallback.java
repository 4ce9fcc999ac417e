package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import app.dialog.AuditionNumFragment;
import message.MessageCallback;
import message.MessageEvent;

public final class TtsDownloadCallback implements MessageCallback, AuditionNumFragment.AuditionNumListener {

    @Override
    public final void onResult(MessageEvent messageEvent) {
        // Every message is handled on the UI thread by DispatchRunnable with code 3.
        activity.runOnUiThread(new DispatchRunnable(3, activity, messageEvent));
    }

    public final TtsActivity activity;

    public TtsDownloadCallback(TtsActivity activity) {
        this.activity = activity;
    }
}
