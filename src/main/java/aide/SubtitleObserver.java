/*
 * One observer class serves three LiveData streams, chosen by the kind given at construction. Kind
 * 0 receives the path of an extracted audio file and starts an async processing query through the
 * fragment's WorksViewModel. Kind 1 receives the export result. It clears the temporary directory,
 * then either burns subtitles into an MP4 with FFmpeg, shares the subtitle file to WeChat or QQ,
 * or shows where the file was saved. Any other kind receives an ErrorBean and shows its message.
 * The loading indicator is hidden on each failure path and whenever no further async step follows.
 */
package aide;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.api.LifecycleDisposables;
import app.api.ResponseParser;
import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import app.base.DispatchCallback;
import com.arthenica.ffmpegkit.FFmpegKit;
import common.StringUtils;
import toast.ToastUtil;
import com.uber.autodispose.AutoDisposeConverter;
import io.reactivex.Observable;
import app.util.AppInstallUtils;
import utils.FileUtils;
import app.viewmodel.AsyncProcessCallback;
import app.viewmodel.WorksViewModel;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.elbeza.write.expert.mvvm.model.ErrorBean;

import java.util.Arrays;
import java.util.Collections;

public final class SubtitleObserver implements Observer {
    public final WorksFragment owner;
    public final int kind;

    public SubtitleObserver(WorksFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // The value's runtime type must match the kind: a String for 0, a Boolean for 1, an
        // ErrorBean otherwise. A mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                WorksFragment fragment = this.owner;
                String outputPath = (String) value;
                // Both null and an empty path count as a failed extraction.
                if (TextUtils.isEmpty(outputPath)) {
                    fragment.showToast("提取字幕失败，请稍后重试");// 提取失败
                    ToastUtil.hideLoading();
                } else {
                    // The path is stored on the fragment so later steps of the export can use it.
                    fragment.outputPath = outputPath;
                    WorksViewModel model = fragment.viewModel;
                    Observable<Object> observable = ResponseParser.queryAsync(outputPath);
                    // The subscription is tied to the fragment's destroy event, so it is disposed
                    // if the fragment goes away before the query answers.
                    AutoDisposeConverter<Object> context = LifecycleDisposables.autoDisposeOnDestroy(fragment);
                    AsyncProcessCallback callback = new AsyncProcessCallback(model, model);
                    observable.as(context).subscribe(callback);
                }
                return;
            }
            case 1: {
                WorksFragment fragment = this.owner;
                // Unboxing throws NullPointerException if a null Boolean is posted.
                boolean success = (Boolean) value;
                if (success) {
                    //清空当前工作下的临时文件
                    if (FileUtils.exists(fragment.tempDir)) {
                        // Temporary files are removed before branching, on every successful
                        // export.
                        FileUtils.clearDir(fragment.activity, fragment.tempDir);
                    }

                    String exportType = fragment.exportType;
                    // The "mp4srt" export needs both the video at mp4Path and the subtitle file at
                    // imagePath. If either is missing, it fails with a toast instead.
                    if ("mp4srt".equals(exportType)) {
                        if (FileUtils.exists(fragment.mp4Path) && FileUtils.exists(fragment.imagePath)) {
                            fragment.showLoading("MP4下载(字幕)导出中...");
                            StringBuilder sb = new StringBuilder();
                            sb.append(fragment.mp4Dir).append("/");
                            // The output name is built from mp4Dir, a slash, workName and the
                            // "_mp4_字幕.mp4" suffix.
                            fragment.subtitlePath = StringUtils.join(sb, fragment.workName, "_mp4_字幕.mp4");

                            //设置ffmpeg字体目录
                            FFmpegKitConfig.setFontDirectoryList(fragment.activity, Arrays.asList(
                                    "/system/fonts",
                                    "app/src/main/assets/fonts"
                            ), Collections.EMPTY_MAP);

                            //mp4合成srt
                            String cmd = String.format(" -y -i \"%s\" -vf \"subtitles='%s':force_style='Fontsize=%s'\" \"%s\"", fragment.mp4Path, fragment.imagePath, 20, fragment.subtitlePath);

                            // The command overwrites any existing output (-y). It renders the file
                            // at imagePath through the subtitles filter with a forced font size of
                            // 20. Completion is handled by WorksItemChildClickListener kind 1, and
                            // the loading shown above stays up until then.
                            FFmpegKit.executeAsync(cmd,
                                    new WorksItemChildClickListener(fragment, 1),
                                    new CallbackDispatcher(12),
                                    new DispatchCallback(12));
                        } else {
                            ToastUtil.hideLoading();
                            fragment.showToast("MP4下载(字幕)导出失败，请稍后再试");
                        }
                    } else {
                        ToastUtil.hideLoading();
                        // sourceType picks the share target. The last argument to shareFile is 0
                        // for WeChat and 2 for QQ.
                        if ("weChat".equals(fragment.sourceType)) {
                            AppInstallUtils.shareFile(fragment.activity, fragment.imagePath, true, 0);
                        } else if ("QQ".equals(fragment.sourceType)) {
                            AppInstallUtils.shareFile(fragment.activity, fragment.imagePath, true, 2);

                        } else {
                            // For any other source, the file is already saved, so only its
                            // location is shown, built from srtPath plus ".srt".
                            StringBuilder sb = new StringBuilder();
                            sb.append("文件路径：存储卡/Download/com.elbeza.write.expert/audio_srt/");
                            sb.append(fragment.srtPath).append(".srt");
                            fragment.showTip(sb.toString());
                        }
                    }
                } else {
                    // A false result means the export itself failed.
                    fragment.showToast("导出失败，请稍后再试");// 导出失败
                    ToastUtil.hideLoading();
                }
                return;
            }
            default: {
                //网络请求异常
                BaseFragment fragment = this.owner;
                // The default branch covers every kind other than 0 and 1; it expects an ErrorBean
                // carrying the network error message.
                ErrorBean error = (ErrorBean) value;
                ToastUtil.hideLoading();
                fragment.showToast(error.getErrorMsg());
            }
        }
    }
}
