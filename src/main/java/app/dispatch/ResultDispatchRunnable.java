/*
 * Performs one deferred callback chosen by kind, casting target and argument to the types that
 * kind expects. It covers a load-more page check, closing the one-tap login page and reporting its
 * result, finishing an FFmpeg audio mix, and starting or reporting file transcription for audio
 * and video fragments. Kinds 4 and 5 start a native transcriber task and record the id it writes
 * back in the fragment's pending list.
 */
package app.dispatch;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.idst.nui.AsrResult;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.elbeza.write.expert.mvvm.model.AudioFileBean;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import app.listeners.LoginResultListener;

import toast.ToastUtil;

import utils.FileUtils;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import aide.AudioToTextFragment;
import aide.LocalVideoToTextFragment;
import aide.VideoLinkToTextFragment;

/**
 * Runs one of several deferred callbacks on its target, chosen by kind.
 */
public final class ResultDispatchRunnable implements Runnable {
    // Selects which callback run() performs.
    public final int kind;

    public final Object target;

    public final Object argument;

    public ResultDispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseLoadMoreModule rollback = (BaseLoadMoreModule) target;
                rollback.checkDisableLoadMoreIfNotFullPage();
                return;
            case 1:
                LoginResultListener loginResultListener = (LoginResultListener) target;
                String result = (String) argument;

                // The loading UI, login page and auth listener are all torn down before the result
                // is parsed, so they close even when parsing fails.
                ToastUtil.hideLoading();
                loginResultListener.activity.authHelper.hideLoginLoading();
                loginResultListener.activity.authHelper.quitLoginPage();
                loginResultListener.activity.authHelper.setAuthListener(null);
                try {
                    TokenRet ret = TokenRet.fromJson(result);
                    // A code of "700000" returns without a toast; every other parsed code shows a
                    // message from a string resource.
                    if ("700000".equals(ret.getCode())) {
                        return;
                    }
                    AppCompatActivity activity1 = loginResultListener.activity;
                    ToastUtil.showToast(activity1, activity1.getResources().getString(2131755472));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                TtsActivity activity2 = (TtsActivity) target;
                FFmpegSession event = (FFmpegSession) argument;
                ToastUtil.hideLoading();
                ReturnCode j = event.getReturnCode();
                if (ReturnCode.isSuccess(j)) {
                    // A success return code with no output file is still reported as a failed mix.
                    if (FileUtils.exists(activity2.mixFilePath)) {
                        ToastUtil.showToast(activity2, "音频合成成功");
                        FileUtils.notifyMediaScanner(activity2.context, activity2.mixFilePath);
                        int i2 = activity2.mode;
                        // Mode 0 or 2 plays the mix, mode 1 uploads it, and any other mode stops
                        // after the success toast.
                        if (i2 == 0 || i2 == 2) {
                            activity2.playAudio(activity2.mixFilePath);
                            return;
                        } else {
                            if (i2 == 1) {
                                activity2.uploadMix();
                                return;
                            }
                            return;
                        }
                    }
                    ToastUtil.showToast(activity2, "音频合成失败");
                    return;
                } else if (ReturnCode.isCancel(j)) {
                    ToastUtil.showToast(activity2, "已取消");
                    // On cancel any partial mix file is deleted so it cannot be mistaken for a
                    // finished one.
                    if (FileUtils.exists(activity2.mixFilePath)) {
                        FileUtils.delete(activity2.mixFilePath);
                    }
                    return;
                } else {
                    ToastUtil.showToast(activity2, "音频合成中 失败：" + event.getFailStackTrace());
                    return;
                }
            case 3:
                AudioToTextFragment.handleTransError((AudioToTextFragment) target, (AsrResult) argument);
                return;
            case 4:
                AudioToTextFragment fragment = (AudioToTextFragment) target;
                AudioFileBean audioBean = (AudioFileBean) argument;
                // Clearing and refilling under the list's lock means code synchronized on it sees
                // either the old ids or the new one, never a half-filled list.
                synchronized (fragment.pendingItems) {
                    fragment.pendingItems.clear();
                    // The loop body runs exactly once, so the list ends holding a single id.
                    for (int i3 = 0; i3 < 1; i3++) {
                        // The native call writes the task id into this 32-byte buffer; all 32
                        // bytes are then decoded with the platform default charset.
                        byte[] output = new byte[32];
                        fragment.nativeNui.startFileTranscriber(fragment.buildDialogParams(audioBean), output);
                        String key = new String(output);
                        fragment.pendingItems.add(key);
                    }
                }
                return;
            case 5:
                LocalVideoToTextFragment fragment2 = (LocalVideoToTextFragment) target;
                AudioFileBean audioBean2 = (AudioFileBean) argument;
                // Same steps as kind 4, applied to the local video fragment's pendingFiles list.
                synchronized (fragment2.pendingFiles) {
                    fragment2.pendingFiles.clear();
                    for (int i4 = 0; i4 < 1; i4++) {
                        byte[] output2 = new byte[32];
                        fragment2.nativeNui.startFileTranscriber(fragment2.buildDialogParams(audioBean2), output2);
                        String key2 = new String(output2);
                        fragment2.pendingFiles.add(key2);
                    }
                }
                return;
            // Every kind above 5 forwards the ASR result to the link fragment's static result
            // handler.
            default:
                VideoLinkToTextFragment.handleTransResult((VideoLinkToTextFragment) target, (AsrResult) argument);
                return;
        }
    }
}
