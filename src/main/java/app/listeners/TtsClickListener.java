/*
 * Multi-role callback for TtsActivity, sharing the activity's speaker list and players. As an
 * item-click listener it selects a speaker and starts or stops that speaker's audition sample,
 * updating selected and playStatus flags that speakerAdapter displays. As an FFmpeg completion
 * callback it passes the finished session to a UI-thread runnable chosen by mode. As the settings
 * listener it copies saved voice settings into the activity.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elbeza.write.expert.mvvm.model.SpeakerBean;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import java.io.IOException;

import app.dialog.AuditionTimesZeroFragment;
import dialog.SettingsFragment;
import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.SettingParamsResponse;
import app.dispatch.ResultDispatchRunnable;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFmpegSession;

public final class TtsClickListener implements SettingsFragment.OnMoreSettingClickListener, FFmpegSessionCompleteCallback, AuditionTimesZeroFragment.AuditionTimesZeroListener, OnItemClickListener {
    public final int mode;
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty list, or a position outside host.speakers, is ignored.
        if (host.speakers.size() != 0 && position >= 0 && position < host.speakers.size()) {
            host.playingIndex = position;
            // The bean comes from the adapter's data, while later steps index host.speakers by the
            // same position, so both lists must hold the same items in the same order.
            SpeakerBean bean = (SpeakerBean) adapter.getData().get(position);
            // Tapping a speaker other than currentSpeakerId selects it and marks only this row as
            // selected. Tapping the current speaker skips this step.
            if (!host.currentSpeakerId.equals(bean.getZbid())) {
                host.selectSpeaker(bean, false);
                for (int i = 0; i < host.speakers.size(); i++) {
                    if (position == i) {
                        host.speakers.get(i).setSelected(true);
                    } else {
                        host.speakers.get(i).setSelected(false);
                    }
                }
            }
            // Any running synthesis playback is stopped before the audition is started or stopped.
            if (host.playing) {
                host.stopTts();
            }
            // A non-zero playStatus counts as playing, so a second tap on that row stops the
            // audition. A zero status starts a new one.
            if (bean.getPlayStatus() != 0) {
                host.stopAudition();
            } else {
                // Only the tapped row gets status 1; every other row is reset to 0, so at most one
                // row shows as playing.
                for (int i = 0; i < host.speakers.size(); i++) {
                    if (i == position) {
                        host.speakers.get(i).setPlayStatus(1);
                    } else {
                        host.speakers.get(i).setPlayStatus(0);
                    }
                }
                String musicUrl = host.speakers.get(position).getZbmusicurl();
                try {
                    // The audition player is created on first use and reset before each new
                    // source. prepareAsync returns at once and prepares in the background.
                    if (host.auditionPlayer == null) {
                        host.initAuditionPlayer();
                    }
                    host.auditionPlayer.reset();
                    host.auditionPlayer.setDataSource(musicUrl);
                    host.auditionPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    host.speakers.get(position).setPlayStatus(0);
                }
            }
            // The whole list is refreshed because both the selection and the play states of
            // several rows may have changed.
            host.speakerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void apply(FFmpegSession messageEvent) {
        // Modes 1 and 4 use TtsMixConcatRunnable variants 0 and 1, and other modes use
        // ResultDispatchRunnable 2. All of them run on the UI thread.
        switch (mode) {
            case 1: {
                host.runOnUiThread(new TtsMixConcatRunnable(host, messageEvent, 0));
                break;
            }
            case 4: {
                host.runOnUiThread(new TtsMixConcatRunnable(host, messageEvent, 1));
                break;
            }
            default: {
                host.runOnUiThread(new ResultDispatchRunnable(2, host, messageEvent));
                break;
            }
        }
    }

    /**
     * The settings sheet's result: the edited values replace the activity's voice settings, which
     * the next synthesis reads. hasBgMusic stays as the sheet got it.
     */
    @Override
    public final void onSettingSave(String settingParamsJson) {
        SettingParamsResponse params = new Gson().fromJson(settingParamsJson, SettingParamsResponse.class);
        // The parsed object is kept whole in settingParams, and its fields are also copied into
        // the separate values used for synthesis.
        host.settingParams = params;
        host.speed = params.getSpeakerSpeed();
        host.pitch = params.getSpeakerPitch();
        host.speakerVolume = params.getSpeakerVolume();
        host.bgVolume = params.getBgVolume();
        host.loopSeconds = params.getSpeakerLoopTime();
        host.speakerDelayTime = params.getSpeakerDelayTime();
        host.bgDelayTime = params.getBgDelayTime();
        // Field names differ from the source: isLoop becomes loopBgMusic, isDiminution becomes
        // enableFade, and isAddBlank becomes repeatFlag.
        host.loopBgMusic = params.isLoop();
        host.enableFade = params.isDiminution();
        host.repeatFlag = params.isAddBlank();
    }

    public final TtsActivity host;

    public TtsClickListener(TtsActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
}
