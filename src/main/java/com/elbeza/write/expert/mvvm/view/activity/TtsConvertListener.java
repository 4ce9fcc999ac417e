/*
 * Observes the Boolean result of a text-to-speech conversion for TtsActivity and picks the next
 * step by mode. In "fd" mode it marks the finished segment as downloaded and starts synthesis of
 * the first segment not yet downloaded. It reports progress with message 300 and concatenates the
 * segments once all of them are done. Any other mode resamples the raw audio with FFmpeg. A false
 * result or an error posts message 400, and the subscription's Disposable is stored on the
 * activity.
 */
package com.elbeza.write.expert.mvvm.view.activity;

import android.text.TextUtils;

import com.elbeza.write.expert.mvvm.model.ContentModel;

import util.Analytics;

import app.base.DispatchCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.arthenica.ffmpegkit.FFmpegKit;

import java.util.ArrayList;

import app.listeners.MultiTypeCallback;
import app.listeners.TtsResampleCallback;

import toast.ToastUtil;

public final class TtsConvertListener implements Observer<Object> {

    public final TtsActivity activity;
    public final String mode;
    public final String fileName;

    public TtsConvertListener(TtsActivity activity, String mode, String fileName) {
        this.activity = activity;
        this.mode = mode;
        this.fileName = fileName;
    }

    @Override
    public final void onComplete() {
        // Only "zt" mode dismisses the progress here; the other paths leave it to later steps.
        if ("zt".equals(mode)) {
            activity.dismissProgress();
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Stored on the activity, replacing any earlier one, so the running request can be
        // disposed from there.
        activity.requestDisposable = disposable;
    }

    @Override
    public final void onNext(Object o) {
        Boolean aBoolean = (Boolean) o;
        if (aBoolean) {
            if ("fd".equals(mode)) {
                // Matches by file name, so every segment sharing that name is marked.
                for (ContentModel model : (ArrayList<ContentModel>) activity.contentModels) {
                    if (fileName.equals(model.getFileName())) {
                        model.setDownload(true);
                    }
                }
                // The loop stops at the first pending segment, so complete counts only the leading
                // run of finished ones. With 5 segments where the first 2 are done, it starts
                // segment 3, posts doneSegments = 2 and does not concatenate. Only when all 5 are
                // done does complete equal the size.
                int complete = 0;
                for (ContentModel model : (ArrayList<ContentModel>) activity.contentModels) {
                    String fileText = model.getFileText().trim();
                    // The name derives from the trimmed text plus speaker, speed and pitch, so
                    // identical text and settings give the same name. It is assigned only when the
                    // segment has none, which keeps names already set by earlier calls.
                    String key_name = Analytics.hash(fileText + activity.speakerId + activity.speed + activity.pitch);
                    if (TextUtils.isEmpty(model.getFileName())) {
                        model.setFileName(key_name);
                    }
                    if (!model.isDownload()) {
                        activity.synthesizeSegment(fileText, key_name);
                        break;
                    } else {
                        complete++;
                    }
                }
                activity.doneSegments = complete;
                activity.handler.sendEmptyMessage(300);
                if (complete == activity.contentModels.size()) {
                    activity.concatSegments();
                }
            } else {
                // The async FFmpeg job overwrites (-y) audioPath with originPath resampled to
                // 44100 Hz at 128k. TtsResampleCallback receives audioPath.
                ToastUtil.showLoading(activity, "提升音质中");
                // Reads activity.inputPath and writes activity.outputPath; TtsResampleCallback gets
                // outputPath.
                FFmpegKit.executeAsync(String.format(" -y -i %s -ar 44100 -ab 128k %s", activity.originPath, activity.audioPath), new TtsResampleCallback(activity, activity.audioPath), new DispatchCallback(5), new MultiTypeCallback(5));
            }
        } else {
            // A false result is handled the same as an error.
            activity.handler.sendEmptyMessage(400);
        }
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        activity.handler.sendEmptyMessage(400);
    }
}
