/*
 * Runs a deferred UI step chosen by type, casting target and arg to the classes that type expects.
 * The branches cover login environment and token results, splash startup, FFmpeg session
 * completions for audio trimming, video export and video extraction, speech recognition results,
 * file transcription, and streamed chat messages. Each FFmpeg branch checks the session's return
 * code in the same order: success, then cancel, then failure with the session's fail stack trace
 * in a toast. Callers must pair each type with matching target and arg objects, or the cast fails
 * when run executes. Any type outside 0 to 9 forwards a String to
 * ChatStreamListener.handleMessage.
 */
package app.listeners;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.idst.nui.AsrResult;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;
import com.elbeza.write.expert.mvvm.view.activity.LoginActivity;
import com.elbeza.write.expert.mvvm.view.activity.SplashActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsWorkActivity;

import java.io.File;

import aide.AudioToTextFragment;
import aide.LocalVideoToTextFragment;
import aide.VideoLinkToTextFragment;
import aide.WorksFragment;
import app.dispatch.ResultDispatchRunnable;
import app.viewmodel.ChatStreamListener;
import toast.ToastUtil;
import databinding.LoginBinding;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import app.util.AppInstallUtils;
import utils.ClipboardUtils;
import utils.FileUtils;
import utils.PrefsUtil;

public final class DispatchRunnable implements Runnable {
    /**
     * Payload for the branch: a JSON string, FFmpegSession, AsrResult or AudioFileBean depending
     * on type.
     */
    private final Object arg;

    /**
     * Object the result is applied to: a listener, activity or fragment depending on type.
     */
    private final Object target;

    private final int type;

    @Override
    public final void run() {
        int a1 = type;
        switch (a1) {
            case 0: {
                // authReady and the quick-login layout are set before parsing, so they take effect
                // even when the message cannot be parsed.
                final LoginEnvCheckListener listener = (LoginEnvCheckListener) this.target;
                final String message = (String) this.arg;
                listener.activity.authReady = true;
                ((LoginBinding) listener.activity.binding).quickLoginLayout.setVisibility(View.VISIBLE);
                try {
                    final TokenRet result = TokenRet.fromJson(message);
                    // Only code "600024" calls accelerateLoginPage with 5000 and a
                    // LoginTokenListener; other codes are ignored and parse errors are only
                    // printed.
                    if ("600024".equals(result.getCode())) {
                        listener.activity.authHelper.accelerateLoginPage(5000, new LoginTokenListener(listener.activity));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                final LoginResultListener listener = (LoginResultListener) this.target;
                final String message = (String) this.arg;
                // Loading is hidden before parsing, so it disappears for every result, including
                // failures.
                ToastUtil.hideLoading();
                try {
                    final TokenRet result = TokenRet.fromJson(message);
                    // On "600000" the token is stored, the login page closed and the auth listener
                    // cleared; bindThirdParty runs only for a non-empty token, with "1" in bind
                    // mode and "0" otherwise.
                    if ("600000".equals(result.getCode())) {
                        listener.activity.authToken = result.getToken();
                        listener.activity.authHelper.quitLoginPage();
                        listener.activity.authHelper.setAuthListener(null);
                        if (!TextUtils.isEmpty(listener.activity.authToken)) {
                            if (!listener.activity.isBindMode) {
                                LoginActivity.bindThirdParty(listener.activity, "0", listener.activity.authToken);
                            } else {
                                LoginActivity.bindThirdParty(listener.activity, "1", listener.activity.authToken);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                final SplashActivity activity = (SplashActivity) this.target;
                final String v = (String) this.arg;
                // The oaid is saved only when non-empty, but device info is reported either way;
                // then BackgroundTaskRunnable type 1 is posted 1500 ms later on the current
                // thread's looper.
                if (!TextUtils.isEmpty(v)) {
                    PrefsUtil.putString(BaseApplication.instance, "oaid", v);
                }
                activity.reportDeviceInfo();
                // 延时1.5秒后执行
                new Handler().postDelayed(new BackgroundTaskRunnable(1, activity), 1500);
                break;
            }
            case 3: {
                final TtsActivity activity = (TtsActivity) this.target;
                final FFmpegSession task = (FFmpegSession) this.arg;
                ToastUtil.hideLoading();
                if (ReturnCode.isSuccess(task.getReturnCode())) {
                    // A successful session whose trimmed file is missing shows a failure toast
                    // instead of mixing.
                    if (FileUtils.exists(activity.cuttingBgMusicPath)) {
                        FileUtils.scanFile(activity.context, activity.cuttingBgMusicPath);
                        // The mix window runs from speakerDelayTime to speakerDelayTime +
                        // voiceDuration, so 2 and 10 give "2" and "12".
                        String inputStartTime = String.valueOf(activity.speakerDelayTime);
                        String inputEndTime = String.valueOf(activity.speakerDelayTime + activity.voiceDuration);
                        activity.mixBgWithFade(activity.cuttingBgMusicPath, activity.fadeBgMusicPath, inputStartTime, inputEndTime, activity.audioPath);
                    } else {
                        ToastUtil.showToast(activity, "背景音乐裁剪失败");
                    }
                } else if (ReturnCode.isCancel(task.getReturnCode())) {
                    ToastUtil.showToast(activity, "已取消");
                } else {
                    ToastUtil.showToast(activity, "背景音乐裁剪中 失败：" + task.getFailStackTrace());
                }
                break;
            }
            case 4: {
                final TtsWorkActivity activity = (TtsWorkActivity) this.target;
                final FFmpegSession task = (FFmpegSession) this.arg;
                ToastUtil.hideLoading();
                if (ReturnCode.isSuccess(task.getReturnCode())) {
                    // The media scan runs only if the file exists, but the export steps below run
                    // regardless.
                    if (FileUtils.exists(activity.videoFile)) {
                        FileUtils.scanFile(activity.context, activity.videoFile);
                    }
                    // "mp4srt" continues to subtitle extraction from wkUrl. Otherwise "weChat" and
                    // "QQ" call shareFile with 0 and 2, and any other channel shows a save dialog
                    // whose path ends in wkName plus ".mp4".
                    if ("mp4srt".equals(activity.outputFormat)) {
                        activity.extractSubtitle(activity.wkUrl);
                    } else {
                        if ("weChat".equals(activity.shareChannel)) {
                            //直接分享微信
                            AppInstallUtils.shareFile(activity.context, activity.videoFile, false, 0);
                        } else if ("QQ".equals(activity.shareChannel)) {
                            AppInstallUtils.shareFile(activity.context, activity.videoFile, false, 2);
                        } else {
                            StringBuilder msg = new StringBuilder();
                            msg.append("文件路径：存储卡/Download/com.elbeza.write.expert/video_mp4/");
                            msg.append(activity.wkName).append(".mp4");
                            activity.showSaveDialog(msg.toString());
                        }
                    }
                } else if (ReturnCode.isCancel(task.getReturnCode())) {
                    ToastUtil.showToast(activity, "您已取消导出");
                } else {
                    ToastUtil.showToast(activity, "MP4导出 失败：" + task.getFailStackTrace());
                }
                break;
            }
            case 5: {
                // Recognition result handling is delegated to the fragment's static handler.
                AudioToTextFragment.handleTransResult((AudioToTextFragment) this.target, (AsrResult) this.arg);
                break;
            }
            case 6: {
                LocalVideoToTextFragment.handleExtractError((LocalVideoToTextFragment) this.target, (AsrResult) this.arg);
                break;
            }
            case 7: {
                final LocalVideoToTextFragment activity = (LocalVideoToTextFragment) this.target;
                final FFmpegSession task = (FFmpegSession) this.arg;
                ToastUtil.hideLoading();
                if (ReturnCode.isSuccess(task.getReturnCode())) {
                    try {
                        // A missing file does nothing. Over 100 MiB (104,857,600 bytes) is
                        // rejected; otherwise getDuration divided by 1000 must be from 1 to 7200,
                        // so 5,400,000 gives 5400 and is accepted while 0 is not recognizable.
                        if (FileUtils.exists(activity.pendingPath)) {
                            File file = new File(activity.pendingPath);
                            if (file.length() > 100 * 1024 * 1024) {
                                activity.showToast("该视频大小不能超过100M");
                            } else {
                                int duration = ClipboardUtils.getDuration(file.getPath()) / 1000;
                                if (duration <= 0) {
                                    activity.showToast("该视频不能识别");
                                } else if (duration > 7200) {
                                    activity.showToast("识别视频时长不能超过2小时");
                                } else {
                                    FileUtils.scanFile(activity.context, activity.pendingPath);
                                    AudioFileBean bean = new AudioFileBean(file.getName(), file.getPath(), duration, file.length(), file.lastModified());
                                    // When isLocalRecognition is true, transcription is queued on
                                    // processHandler as ResultDispatchRunnable type 5; otherwise
                                    // taskState is reset to 0 and the file is uploaded through
                                    // fileViewModel.
                                    boolean prompted = PrefsUtil.isLocalRecognition(activity.context);
                                    if (prompted) {
                                        activity.showLoading("文案识别中...");
                                        activity.isTranscribing = true;
                                        activity.processHandler.post(new ResultDispatchRunnable(5, activity, bean));
                                    } else {
                                        activity.taskState = 0;
                                        final String pathFile = bean.getFilePath();
                                        activity.showLoading("音频上传中...");
                                        activity.fileViewModel.uploadFile(activity, pathFile);
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                } else if (ReturnCode.isCancel(task.getReturnCode())) {
                    activity.showToast("已取消");
                } else {
                    activity.showToast("视频提取失败：" + task.getFailStackTrace());
                }
                break;
            }
            case 8: {
                final WorksFragment activity = (WorksFragment) this.target;
                final FFmpegSession task = (FFmpegSession) this.arg;
                ToastUtil.hideLoading();
                if (ReturnCode.isSuccess(task.getReturnCode())) {
                    // Mirrors type 4 with the fragment's fields: mp4Path, exportType, sourceType
                    // and workName, with showTip in place of the save dialog.
                    if (FileUtils.exists(activity.mp4Path)) {
                        FileUtils.scanFile(activity.context, activity.mp4Path);
                    }
                    if ("mp4srt".equals(activity.exportType)) {
                        activity.extractSubtitle(activity.audioUrl);
                    } else {
                        if ("weChat".equals(activity.sourceType)) {
                            //直接分享微信
                            AppInstallUtils.shareFile(activity.context, activity.mp4Path, false, 0);
                        } else if ("QQ".equals(activity.sourceType)) {
                            AppInstallUtils.shareFile(activity.context, activity.mp4Path, false, 2);
                        } else {
                            StringBuilder tip = new StringBuilder();
                            tip.append("文件路径：存储卡/Download/com.elbeza.write.expert/video_mp4/");
                            tip.append(activity.workName).append(".mp4");
                            activity.showTip(tip.toString());
                        }
                    }
                } else if (ReturnCode.isCancel(task.getReturnCode())) {
                    activity.showToast("您已取消导出");
                } else {
                    activity.showToast("MP4导出 失败：" + task.getFailStackTrace());
                }
                break;
            }
            case 9: {
                final VideoLinkToTextFragment fragment = (VideoLinkToTextFragment) this.target;
                final AudioFileBean bean = (AudioFileBean) this.arg;
                // Synchronizing on audioList keeps the clear and add together against other code
                // locking the same list. The loop runs once, and all 32 bytes the transcriber
                // writes into are turned into a String with the default charset, including any
                // unwritten zero bytes.
                synchronized (fragment.audioList) {
                    fragment.audioList.clear();
                    for (int i = 0; i < 1; i++) {
                        byte[] tempResult = new byte[32];
                        //启动语音识别
                        fragment.nuiEngine.startFileTranscriber(fragment.buildRequestParams(bean), tempResult);
                        String textResult = new String(tempResult);
                        fragment.audioList.add(textResult);
                    }
                }
                break;
            }
            default: {
                // Every type not listed above is treated as a stream message for
                // ChatStreamListener.
                ChatStreamListener.handleMessage((ChatStreamListener) this.target, (String) this.arg);
                break;
            }
        }
    }

    /**
     * Argument order is type, target, arg, unlike the field declaration order.
     */
    public DispatchRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }
}
