/*
 * Runs when TTS audio finishes playing. It clears the activity's playing flag and resets the
 * audition button with state 0. Then, for a non-VIP user whose text is longer than auditionLimit,
 * it shows the audition-limit dialog, whose button is wired to TtsDownloadCallback.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.os.Bundle;

import utils.PrefsUtil;
import databinding.TtsBinding;
import app.dialog.AuditionNumFragment;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

// 播放完监听
public final class TtsCompletionListener implements MediaPlayer.OnCompletionListener {
    public final TtsActivity activity;

    public TtsCompletionListener(TtsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // 音频播放完成
        activity.playing = false;
        activity.updateAuditionButton(0);
        // 非vip且文本超出试听长度时弹窗
        if (!PrefsUtil.isVip(activity.context)) {
            String trim = ((TtsBinding) activity.binding).etContent.getText().toString();
            // The length counts every character of the raw input, untrimmed; for example, 301
            // characters against a limit of 300 opens the dialog, and exactly 300 does not.
            if (trim.length() > activity.auditionLimit) {
                AuditionNumFragment auditionNumFragment = new AuditionNumFragment();
                Bundle bundle = new Bundle();
                auditionNumFragment.setArguments(bundle);
                auditionNumFragment.setOnAuditionNumClickListener(new TtsDownloadCallback(activity));
                auditionNumFragment.show(activity.getSupportFragmentManager(), "AuditionNumFragment");
            }
        }
    }
}
