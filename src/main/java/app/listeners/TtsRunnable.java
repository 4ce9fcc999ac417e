/*
 * Handles a finished FFmpeg session for the TTS screen. It hides the loading indicator, then
 * checks the return code. On success it registers the output file with the media scanner and
 * reports it to the activity; otherwise it shows a cancel or failure toast.
 */
package app.listeners;

import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import toast.ToastUtil;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import utils.FileUtils;

public final class TtsRunnable implements Runnable {
    public final TtsActivity activity;
    public final FFmpegSession ttsTask;
    /**
     * Used as the path of the produced audio file, not as display text.
     */
    public final String text;

    public TtsRunnable(FFmpegSession ttsTask, TtsActivity activity, String text) {
        this.activity = activity;
        this.ttsTask = ttsTask;
        this.text = text;
    }

    @Override
    public final void run() {
        TtsActivity activity1 = activity;
        FFmpegSession e1 = ttsTask;
        String path = text;
        ToastUtil.dismissLoading();

        ReturnCode state = e1.getReturnCode();
        if (ReturnCode.isSuccess(state)) {
            // A successful return code is not enough on its own. The file must also exist, or a
            // failure toast is shown instead.
            if (FileUtils.exists(path)) {
                FileUtils.scanFile(activity1.context, path);
                activity1.onAudioSaved(path);
            } else {
                ToastUtil.showToast(activity1, "音频制作失败");
            }
        } else if (ReturnCode.isCancel(state)) {
            ToastUtil.showToast(activity1, "已取消");
        } else {
            ToastUtil.showToast(activity1, "制作中 失败：" + e1.getFailStackTrace());
        }
    }
}
