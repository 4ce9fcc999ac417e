/*
 * Handles the end of an FFmpeg session that builds a background music file for TtsActivity. It
 * closes the loading indicator and checks the return code; on success with the file present, it
 * passes the file to FileUtils.scanFile and mixes it with the voice.
 */
package app.listeners;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import utils.FileUtils;
import toast.ToastUtil;

/***
 * 背景音乐制作结束回调
 *
 */
public final class MusicTaskRunnable implements Runnable {
	public final String filePath;
	public final TtsActivity host;
	public final FFmpegSession task;
	public final String tag;

	public MusicTaskRunnable(FFmpegSession paramMessageEvent, TtsActivity paramQQAudioActivity, String paramString1, String paramString2)
	{
		this.host = paramQQAudioActivity;
		this.task = paramMessageEvent;
		this.filePath = paramString1;
		this.tag = paramString2;
	}

	public final void run()
	{
		TtsActivity activity = this.host;
		FFmpegSession task = this.task;
		String filePath = this.filePath;
		String tag = this.tag;
		activity.getClass();
		ToastUtil.dismissLoading();
		ReturnCode state = task.getReturnCode();
		if (ReturnCode.isSuccess(state)) {

			if (FileUtils.isFileExists(filePath)) {
				FileUtils.scanFile(activity.context, filePath);

				// A looping background track is mixed with delay 0; otherwise speakerDelayTime is
				// multiplied by 1000, so 3 becomes 3000.
				if (activity.loopBgMusic) {
					activity.mixVoiceWithBg(0, filePath, tag);
				} else {
					activity.mixVoiceWithBg(activity.speakerDelayTime * 1000, filePath, tag);
				}
			} else {

				ToastUtil.showToast(activity, "背景音乐制作失败");
			}

		} else if (ReturnCode.isCancel(state)) {
			ToastUtil.showToast(activity, "已取消");
		}else {
			ToastUtil.showToast(activity, "背景音乐制作中 失败：" + task.getFailStackTrace());
		}
	}
}
