/*
 * Runnable with two jobs, chosen by kind. Kind 0 handles a finished FFmpeg session for the TTS
 * screen. On success it sends message 200 to the activity's handler. On cancel or failure it shows
 * a toast and deletes the output file at arg3 if one exists. Any other kind forwards a Throwable
 * to an ErrorHandler, together with the wrapper's outer object.
 */
package app.listeners;

import android.os.Message;

import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import java.io.Serializable;

import callbacks.CallbackHost;
import callbacks.ErrorHandler;
import toast.ToastUtil;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import utils.FileUtils;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    /**
     * Holds the output path for kind 0 and the Throwable for the other kind. Both are
     * Serializable, which is why the field has that type.
     */
    public final Serializable arg3;

    public TaskRunnable(Object a1, Object a2, Serializable a3, int kind) {
        this.kind = kind;
        this.arg1 = a1;
        this.arg2 = a2;
        this.arg3 = a3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TtsActivity activity2 = (TtsActivity) arg1;
                FFmpegSession e2 = (FFmpegSession) arg2;
                String malformed = (String) arg3;
                ToastUtil.dismissLoading();

                ReturnCode state = e2.getReturnCode();
                if (ReturnCode.isSuccess(state)) {
                    Message msg = Message.obtain();
                    msg.what = 200;
                    activity2.handler.sendMessage(msg);
                } else if (ReturnCode.isCancel(state)) {
                    ToastUtil.showToast(activity2, "已取消");

                    // The partial output is removed, so a cancelled run leaves no file at the
                    // path.
                    if (FileUtils.exists(malformed)) {
                        FileUtils.delete(malformed);
                    }
                } else {
                    // The failure toast appends FFmpeg's failure stack trace to the message.
                    ToastUtil.showToast(activity2, "提升音质中 失败：" + e2.getFailStackTrace());

                    if (FileUtils.exists(malformed)) {
                        FileUtils.delete(malformed);
                    }
                }
                return;
            default:
                CallbackHost.Listener.Wrapper wrapper = (CallbackHost.Listener.Wrapper) arg1;
                ErrorHandler handler = (ErrorHandler) arg2;
                Throwable err = (Throwable) arg3;
                handler.onError(wrapper.outer, err);
                return;
        }
    }
}
