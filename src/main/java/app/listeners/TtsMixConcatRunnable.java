/*
 * Handles FFmpeg session completions for the TTS screen, with type 0 used after mixing and any
 * other type after concatenation. Both branches report cancellation and failure as toasts, the
 * failure including the session's fail stack trace. After a successful mix, the file at
 * mixFilePath must exist before it is scanned and then played in mode 0 or uploaded in mode 1. A
 * successful concatenation sends message 200 to the activity's handler so it can carry on.
 */
package app.listeners;

import android.os.Message;

import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import toast.ToastUtil;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import utils.FileUtils;

public final class TtsMixConcatRunnable implements Runnable {
    private final TtsActivity activity;

    private final FFmpegSession task;

    private final int type;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                final TtsActivity activity = this.activity;
                final FFmpegSession task = this.task;
                // Loading is hidden first, so it closes for every outcome.
                ToastUtil.hideLoading();
                if (ReturnCode.isSuccess(task.getReturnCode())) {
                    if (FileUtils.exists(activity.mixFilePath)) {
                        ToastUtil.showToast(activity, "音频合成成功");
                        FileUtils.scanFile(activity.context, activity.mixFilePath);
                        // A mode other than 0 or 1 gets only the success toast and media scan.
                        if (activity.mode == 0) {
                            activity.playAudio(activity.mixFilePath);
                        } else if (activity.mode == 1) {
                            activity.uploadMix();
                        }
                    } else {
                        ToastUtil.showToast(activity, "音频合成失败");
                    }
                } else if (ReturnCode.isCancel(task.getReturnCode())) {
                    ToastUtil.showToast(activity, "已取消");
                } else {
                    ToastUtil.showToast(activity, "作品制作中 失败：" + task.getFailStackTrace());
                }
                break;
            }
            default: {
                final TtsActivity activity = this.activity;
                final FFmpegSession task = this.task;
                // This branch closes the progress dialog rather than the loading indicator used by
                // type 0.
                activity.dismissProgress();
                if (ReturnCode.isSuccess(task.getReturnCode())) {
                    // Message.obtain reuses a pooled message; what the activity does next depends
                    // on its handler's case for 200.
                    Message message = Message.obtain();
                    message.what = 200;
                    activity.handler.sendMessage(message);
                } else if (ReturnCode.isCancel(task.getReturnCode())) {
                    ToastUtil.showToast(activity, "已取消");
                } else {
                    ToastUtil.showToast(activity, "音频拼接 失败：" + task.getFailStackTrace());
                }
                break;
            }
        }
    }

    public TtsMixConcatRunnable(TtsActivity activity, FFmpegSession task, int type) {
        this.type = type;
        this.activity = activity;
        this.task = task;
    }
}
