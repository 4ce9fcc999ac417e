/*
 * Runs when a MediaPlayer finishes and resets the playback UI of one of two activities, chosen by
 * the mode fixed at construction. The stored BaseActivity is cast to match the mode, so pairing a
 * mode with the other activity throws ClassCastException. In mode 0 it marks the speaker at
 * playingIndex with play status 0 and redraws the speaker list. Otherwise it restores the play
 * icon, rewinds the progress bar to 0 and sets the pause-state text.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

import databinding.ActivityTtsWorkBinding;

import java.util.List;

public final class TtsCompletionListener2 implements MediaPlayer.OnCompletionListener {
    // 0: speaker preview in TtsActivity, otherwise playback in TtsWorkActivity
    public final int mode;
    public final BaseActivity activity;

    public TtsCompletionListener2(BaseActivity baseActivity, int i) {
        mode = i;
        activity = baseActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0: {
                TtsActivity ttsActivity = (TtsActivity) activity;
                List<SpeakerBean> list = ttsActivity.speakers;
                // Example: with 3 speakers, playingIndex 2 is reset, while -1 or 3 leaves the list
                // alone.
                if (list != null && list.size() > 0 && ttsActivity.playingIndex < ttsActivity.speakers.size() && ttsActivity.playingIndex != -1) {
                    // Status 0 replaces the 2 that TtsPreparedListener2 sets when the preview
                    // starts.
                    ttsActivity.speakers.get(ttsActivity.playingIndex).setPlayStatus(0);
                    ttsActivity.speakerAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            default: {
                TtsWorkActivity ttsWorkActivity = (TtsWorkActivity) activity;
                int i = TtsWorkActivity.ZERO;
                ((ActivityTtsWorkBinding) ttsWorkActivity.binding).c.setImageResource(R.drawable.voice_play);
                ((ActivityTtsWorkBinding) ttsWorkActivity.binding).m.setProgress(0);
                ((ActivityTtsWorkBinding) ttsWorkActivity.binding).s.setText(R.string.tts_pause_state);
                return;
            }
        }
    }
}
