/*
 * Acts as two callbacks depending on how it is registered. As an RxJava ObservableOnSubscribe, it
 * encodes content as a QR code, writes it as PNG to PopularizeActivity's pendingInfo file,
 * requests a media scan and emits TRUE. As an FFmpeg session-complete callback, it posts the
 * session to TtsActivity's UI thread. type matters only on the FFmpeg path.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.elbeza.write.expert.base.BaseActivity;
import com.elbeza.write.expert.mvvm.view.activity.PopularizeActivity;
import com.elbeza.write.expert.mvvm.view.activity.TtsActivity;

import io.reactivex.ObservableEmitter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.common.BitMatrix;
import io.reactivex.ObservableOnSubscribe;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFmpegSession;
import utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 二维码生成任务与语音结果回调
 */
public final class QrCodeTask implements FFmpegSessionCompleteCallback, ObservableOnSubscribe {

    public final BaseActivity activity;
    public final String content;
    public final int type;

    public QrCodeTask(BaseActivity activity, String content, int type) {
        this.type = type;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void subscribe(ObservableEmitter callback) {
        popularizeCode((PopularizeActivity) activity, content);
        // TRUE is emitted only after encoding, writing and scanning have run. No onComplete is
        // sent from here.
        callback.onNext(Boolean.TRUE);
    }

    @Override
    public void apply(FFmpegSession event) {
        // Type 0 hands the session to TtsRunnable, and any other type to TaskRunnable with a last
        // argument of 0. Both post through runOnUiThread, so the runnables run on the main thread.
        switch (type) {
            case 0:
                convertText((TtsActivity) activity, content, event);
                break;
            default:
                textToSpeech((TtsActivity) activity, content, event);
                break;
        }
    }

    /**
     * 生成二维码图片并保存
     *
     * @param activity 二维码页面
     * @param content  二维码内容
     */
    private void popularizeCode(PopularizeActivity activity, String content) {
        // 生成二维码
        Bitmap mBitmap;
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // The hints set UTF-8 for the content, level H error correction and a margin of 1
            // module.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400, hints);
            // Dimensions are read back from the matrix instead of assuming the requested 400, so
            // the pixel array always matches what the encoder returned.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Each row takes rowSize ints, and module x is bit x&31 of int x/32. For
                    // example, x=40, y=2 and rowSize=3 give offset 1+6=7 and bit 8.
                    // 每个 int 存 32 个模块，置位为黑色
                    if (matrix.get(x, y)) {
                        // pixels is row-major at index y*width+x: for width 400, the module at
                        // x=5, y=2 lands at 805. Set modules get -16777216 and clear ones -1, as
                        // the ARGB ints setPixels expects.
                        pixels[y * width + x] = -16777216;
                    } else {
                        pixels[y * width + x] = -1;
                    }
                }
            }
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            mBitmap = null;
        }
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(activity.pendingInfo))) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The media scan is requested only when pendingInfo exists after the write.
        if (FileUtils.exists(activity.pendingInfo)) {
            FileUtils.scanMedia(activity.context, activity.pendingInfo);
        }
    }

    /**
     * 在主线程处理语音结果
     *
     * @param activity    tts页面
     * @param content     文本内容
     * @param eventResult 语音结果
     */
    private void textToSpeech(TtsActivity activity, String content, FFmpegSession eventResult) {
        TaskRunnable action = new TaskRunnable(activity, eventResult, content, 0);
        activity.runOnUiThread(action);
    }

    /**
     * 在主线程处理语音结果
     *
     * @param activity    tts页面
     * @param content     文本内容
     * @param eventResult 语音结果
     */
    private void convertText(TtsActivity activity, String content, FFmpegSession eventResult) {
        activity.runOnUiThread(new TtsRunnable(eventResult, activity, content));
    }
}
