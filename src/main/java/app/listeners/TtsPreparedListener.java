/*
 * Starts playback once a media player reports it is prepared.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

public final class TtsPreparedListener implements MediaPlayer.OnPreparedListener {

    public final TtsActivity activity;

    public TtsPreparedListener(TtsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // Starts the player stored on the activity, not the one passed in.
        activity.player.start();
    }
}
