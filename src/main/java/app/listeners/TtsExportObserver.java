/*
 * LiveData observer for the TTS work screen, with its role chosen by action. Action 0 receives a
 * subtitle token, stores it as subtitlePath and fetches the subtitle through an
 * AsyncProcessCallback bound to the activity's lifecycle. Any other action receives an export
 * outcome. On success it either burns the subtitle file into the video with FFmpeg for the mp4srt
 * format, or shares the file or shows its save path. Failures hide the loading indicator and show
 * a toast.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.api.ResponseParser;
import app.api.LifecycleDisposables;
import app.base.CallbackDispatcher;
import app.base.DispatchCallback;
import toast.ToastUtil;
import app.util.AppInstallUtils;
import utils.FileUtils;
import app.viewmodel.AsyncProcessCallback;
import app.viewmodel.WorksViewModel;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

import java.util.Arrays;
import java.util.Collections;

public final class TtsExportObserver implements Observer {
    private final int action;
    private final TtsWorkActivity activity;

    public TtsExportObserver(TtsWorkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (action) {
            case 0: {
                TtsWorkActivity activity = this.activity;
                String token = (String) o;
                // A null or empty token counts as failed extraction, so no request is made.
                if (!TextUtils.isEmpty(token)) {
                    activity.subtitlePath = token;
                    WorksViewModel viewModel = activity.viewModel;
                    io.reactivex.Observable request = ResponseParser.fetchSubtitle(token);
                    com.uber.autodispose.AutoDisposeConverter scope = LifecycleDisposables.bind(activity);
                    AsyncProcessCallback callback = new AsyncProcessCallback(viewModel, viewModel);
                    ((com.uber.autodispose.ObservableSubscribeProxy) request.as(scope)).subscribe(callback);
                } else {
                    ToastUtil.showToast(activity, "提取字幕失败，请稍后重试");
                    ToastUtil.hideLoading();
                }

                break;
            }
            default: {
                TtsWorkActivity activity = this.activity;
                Boolean aBoolean = (Boolean) o;
                if (aBoolean) {
                    // The cache directory is scanned only if it exists.
                    if (FileUtils.exists(activity.cacheDir)) {
                        FileUtils.scanFile(activity.context, activity.cacheDir);
                    }

                    if ("mp4srt".equals(activity.outputFormat)) {
                        // Both the source video and the subtitle file at tempPath must exist.
                        // Otherwise loading ends with a failure toast.
                        if (FileUtils.exists(activity.videoFile)
                                && FileUtils.exists(activity.tempPath)) {
                            ToastUtil.showLoading(activity, "MP4下载(字幕)导出中...");
                            // Output goes into videoDir under the work name plus a suffix. For
                            // example, wkName "demo" gives videoDir + "/demo_mp4_字幕.mp4".
                            activity.outputPath = activity.videoDir + "/" + activity.wkName + "_mp4_字幕.mp4";
                            // Font directories are registered before the command runs, so the
                            // subtitles filter has fonts to draw the text with.
                            FFmpegKitConfig.setFontDirectoryList(activity.context, Arrays.asList("/system/fonts", "app/src/main/assets/fonts"), Collections.emptyMap());
                            // -y overwrites an existing output, -i reads the video, and the
                            // subtitles filter draws tempPath's subtitles at font size 20 into
                            // outputPath.
                            String cmd = String.format(" -y -i \"%s\" " +
                                    "-vf \"subtitles='%s':force_style='Fontsize=%s'\" \"%s\"", activity.videoFile, activity.tempPath, 20, activity.outputPath);
                            // executeAsync returns at once. TtsWorkDownloadCallback with action 1
                            // receives completion, and the other two arguments take the log and
                            // statistics callbacks.
                            com.arthenica.ffmpegkit.FFmpegKit.executeAsync(cmd,
                                    new TtsWorkDownloadCallback(activity, 1),
                                    new CallbackDispatcher(10),
                                    new DispatchCallback(7));

                        } else {
                            ToastUtil.hideLoading();
                            ToastUtil.showToast(activity, "MP4下载(字幕)导出失败，请稍后再试");
                        }
                    } else {
                        // Other formats are ready now, so loading ends. The file at tempPath is
                        // shared, or the save dialog shows an audio_srt path built from cachePath.
                        ToastUtil.hideLoading();
                        if ("weChat".equals(activity.shareChannel)) {
                            AppInstallUtils.shareFile(activity.context, activity.tempPath, true,0);
                        } else if ("QQ".equals(activity.shareChannel)) {
                            AppInstallUtils.shareFile(activity.context, activity.tempPath, true,2);
                        } else {
                            activity.showSaveDialog("文件路径：存储卡/Download/com.elbeza.write.expert/audio_srt/" + activity.cachePath + ".srt");
                        }
                    }
                } else {
                    ToastUtil.showToast(activity, "导出失败，请稍后再试");
                    ToastUtil.hideLoading();
                }
                break;
            }
        }
    }
}
