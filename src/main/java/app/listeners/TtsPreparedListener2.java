/*
 * Runs when a MediaPlayer finishes preparing, in the same two modes as TtsCompletionListener2,
 * casting the activity to TtsActivity for mode 0 and to TtsWorkActivity otherwise. In mode 0 it
 * starts the activity's previewPlayer, marks the speaker at playingIndex with status 2 and redraws
 * the list. The completion listener later sets that status back to 0. Otherwise it sets the
 * pause-state text and sizes the progress bar and duration label from the activity's mediaPlayer.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.elbeza.write.expert.R;
import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

import utils.ClipboardUtils;
import databinding.ActivityTtsWorkBinding;

import java.util.List;

public final class TtsPreparedListener2 implements MediaPlayer.OnPreparedListener {
    // 0: speaker preview in TtsActivity, otherwise playback in TtsWorkActivity
    public final int mode;
    public final BaseActivity activity;

    public TtsPreparedListener2(BaseActivity baseActivity, int i) {
        mode = i;
        activity = baseActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0: {
                TtsActivity ttsActivity = (TtsActivity) activity;
                List<SpeakerBean> list = ttsActivity.speakers;
                // Playback starts only when playingIndex points at an existing speaker; otherwise
                // the prepared player stays idle.
                if (list != null && list.size() > 0 && ttsActivity.playingIndex < ttsActivity.speakers.size() && ttsActivity.playingIndex != -1) {
                    // The player started is the activity's previewPlayer, not the mediaPlayer
                    // passed to this callback.
                    ttsActivity.previewPlayer.start();
                    ttsActivity.speakers.get(ttsActivity.playingIndex).setPlayStatus(2);
                    ttsActivity.speakerAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            default: {
                TtsWorkActivity ttsWorkActivity = (TtsWorkActivity) activity;
                // Both the bar maximum and the formatted label use the activity's mediaPlayer
                // duration, falling back to 0 when it is null, so they always agree.
                int i = TtsWorkActivity.ZERO;
                ((ActivityTtsWorkBinding) ttsWorkActivity.binding).s.setText(R.string.tts_pause_state);
                ((ActivityTtsWorkBinding) ttsWorkActivity.binding).m.setMax(ttsWorkActivity.mediaPlayer == null ? 0 : ttsWorkActivity.mediaPlayer.getDuration());
                ((ActivityTtsWorkBinding) ttsWorkActivity.binding).p.setText(ClipboardUtils.formatTime(ttsWorkActivity.mediaPlayer != null ? ttsWorkActivity.mediaPlayer.getDuration() : 0));
                return;
            }
        }
    }
}
