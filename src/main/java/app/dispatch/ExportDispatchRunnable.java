/*
 * Performs one deferred UI callback chosen by an integer kind, casting the stored target and
 * argument to the types that kind expects. Kinds 2 and 4 handle a finished subtitled MP4 export
 * for an activity and a fragment: they hide the loading indicator, register the output with the
 * media scanner, then share the file or show its save path. Kind 6 checks a freshly extracted
 * audio file against size and duration limits, then starts recognition either locally or by
 * upload. The remaining kinds forward to static handlers or a load-more module, and each kind must
 * be paired with matching object types or run throws ClassCastException.
 */
package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppInstallUtils;
import utils.FileUtils;
import utils.FileUtils;
import utils.PrefsUtil;

import com.alibaba.idst.nui.AsrResult;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

import java.io.File;

import app.listeners.DispatchRunnable;

import aide.LocalVideoToTextFragment;
import aide.WorksFragment;
import aide.VideoLinkToTextFragment;

import app.viewmodel.AiWriteStreamListener;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import toast.ToastUtil;

/**
 * Runs one of several deferred callbacks on its target, chosen by kind,
 * including handling of MP4 export and video extraction results.
 */
public final class ExportDispatchRunnable implements Runnable {
    // Selects which callback run() performs.
    public final int kind;

    /**
     * The object the callback acts on; its required type is fixed by kind, for example
     * TtsWorkActivity for kind 2 and WorksFragment for kind 4.
     */
    public final Object target;

    /**
     * Payload for the callback, such as an FFmpegSession, an AsrResult, a load-more module or a
     * String, again fixed by kind.
     */
    public final Object argument;

    public ExportDispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Here the load-more module is carried in argument, and target is not read.
            case 0:
                ((BaseLoadMoreModule) argument).checkDisableLoadMoreIfNotFullPage();
                return;
            // Kind 1 does nothing.
            case 1:
                return;
            case 2:
                TtsWorkActivity ttsWorkActivity = (TtsWorkActivity) target;
                FFmpegSession event = (FFmpegSession) argument;
                // The loading indicator is hidden before the return code is checked, so it goes
                // away on success, cancel and failure alike.
                ToastUtil.hideLoading();
                ReturnCode j = event.getReturnCode();
                if (ReturnCode.isSuccess(j)) {
                    // The media scanner is told only when the output file exists, but sharing or
                    // the save dialog below still run either way.
                    if (FileUtils.exists(ttsWorkActivity.outputPath)) {
                        FileUtils.notifyMediaScanner(ttsWorkActivity.context, ttsWorkActivity.outputPath);
                    }
                    // The share target picks the action: each of the two named targets shares the
                    // file with a different trailing argument, and any other value, including
                    // null, shows the save path instead.
                    if ("weChat".equals(ttsWorkActivity.shareTarget)) {
                        AppInstallUtils.shareFile(ttsWorkActivity.context, ttsWorkActivity.outputPath, false, 0);
                        return;
                    } else {
                        if ("QQ".equals(ttsWorkActivity.shareTarget)) {
                            AppInstallUtils.shareFile(ttsWorkActivity.context, ttsWorkActivity.outputPath, false, 2);
                            return;
                        }
                        // The path in the message is built from wkName rather than read from
                        // outputPath.
                        ttsWorkActivity.showSaveDialog("文件路径：存储卡/Download/com.elbeza.write.expert/video_mp4/" + ttsWorkActivity.wkName + "_mp4_字幕.mp4");
                        return;
                    }
                } else if (ReturnCode.isCancel(j)) {
                    ToastUtil.showToast(ttsWorkActivity, "您已取消导出");
                    return;
                } else {
                    // The failure toast appends the session's failure stack trace.
                    ToastUtil.showToast(ttsWorkActivity, "MP4下载(字幕)导出 失败：" + event.getFailStackTrace());
                    return;
                }
            case 3:
                LocalVideoToTextFragment.handleExtractSuccess((LocalVideoToTextFragment) target, (AsrResult) argument);
                return;
            case 4:
                // Same flow as kind 2, reading the fragment's subtitlePath, sourceType and
                // workName instead.
                WorksFragment worksFragment = (WorksFragment) target;
                FFmpegSession event2 = (FFmpegSession) argument;
                ToastUtil.hideLoading();
                ReturnCode j2 = event2.getReturnCode();
                if (ReturnCode.isSuccess(j2)) {
                    if (FileUtils.exists(worksFragment.subtitlePath)) {
                        FileUtils.notifyMediaScanner(worksFragment.context, worksFragment.subtitlePath);
                    }
                    if ("weChat".equals(worksFragment.sourceType)) {
                        AppInstallUtils.shareFile(worksFragment.context, worksFragment.subtitlePath, false, 0);
                        return;
                    } else {
                        if ("QQ".equals(worksFragment.sourceType)) {
                            AppInstallUtils.shareFile(worksFragment.context, worksFragment.subtitlePath, false, 2);
                            return;
                        }
                        worksFragment.showTip("文件路径：存储卡/Download/com.elbeza.write.expert/video_mp4/" + worksFragment.workName + "_mp4_字幕.mp4");
                        return;
                    }
                } else if (ReturnCode.isCancel(j2)) {
                    worksFragment.showToast("您已取消导出");
                    return;
                } else {
                    worksFragment.showToast("MP4下载(字幕)导出 失败：" + event2.getFailStackTrace());
                    return;
                }
            case 5:
                VideoLinkToTextFragment.handleTransError((VideoLinkToTextFragment) target, (AsrResult) argument);
                return;
            case 6:
                VideoLinkToTextFragment audioToTextFragment3 = (VideoLinkToTextFragment) target;
                FFmpegSession event3 = (FFmpegSession) argument;
                String str = VideoLinkToTextFragment.TAG;
                ToastUtil.hideLoading();
                ReturnCode j3 = event3.getReturnCode();
                if (ReturnCode.isSuccess(j3)) {
                    try {
                        if (FileUtils.exists(audioToTextFragment3.mp3Path)) {
                            File file = new File(audioToTextFragment3.mp3Path);
                            // 104857600 bytes is 100 × 1024 × 1024, so for example a 150 MB file
                            // is rejected here before its duration is read.
                            if (file.length() > 104857600) {
                                audioToTextFragment3.showToast("该视频大小不能超过100M");
                                return;
                            }
                            // Integer division floors milliseconds to whole seconds: 5,400,000 ms
                            // becomes 5400 s and passes both checks below, while anything under
                            // 1000 ms gives 0 and is rejected as unrecognisable.
                            int h = FileUtils.getDurationMs(file.getPath()) / 1000;
                            if (h <= 0) {
                                audioToTextFragment3.showToast("该视频不能识别");
                                return;
                            }
                            // 7200 seconds is two hours, so a file of 7201 s or more is refused.
                            if (h > 7200) {
                                audioToTextFragment3.showToast("识别视频时长不能超过2小时");
                                return;
                            }
                            FileUtils.notifyMediaScanner(audioToTextFragment3.context, audioToTextFragment3.mp3Path);
                            AudioFileBean audioFileBean = new AudioFileBean(file.getName(), file.getPath(), h, file.length(), file.lastModified());
                            // In local mode isRecognizing is set and recognition is posted to
                            // processHandler as DispatchRunnable kind 9; otherwise the word count
                            // is reset and the file path is uploaded through the view model.
                            if (PrefsUtil.isLocalMode(audioToTextFragment3.context)) {
                                audioToTextFragment3.showLoading("文案识别中...");
                                audioToTextFragment3.isRecognizing = true;
                                audioToTextFragment3.processHandler.post(new DispatchRunnable(9, audioToTextFragment3, audioFileBean));
                                return;
                            }
                            audioToTextFragment3.wordCount = 0;
                            String path = audioFileBean.getFilePath();
                            audioToTextFragment3.showLoading("音频上传中...");
                            audioToTextFragment3.sentenceViewModel.uploadAudio(audioToTextFragment3, path);
                            return;
                        }
                        // A missing output file ends the callback without any message.
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                } else if (ReturnCode.isCancel(j3)) {
                    audioToTextFragment3.showToast("已取消");
                    return;
                } else {
                    audioToTextFragment3.showToast("视频提取失败：" + event3.getFailStackTrace());
                    return;
                }
            // Every kind outside 0 to 6 forwards a String argument to the stream listener's static
            // handler.
            default:
                AiWriteStreamListener.handleMessage((AiWriteStreamListener) target, (String) argument);
                return;
        }
    }
}
