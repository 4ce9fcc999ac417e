/*
 * Implements seven callback interfaces from the permission library, FFmpegKit, the OSS SDK and
 * RxJava in one class, so a single instance can be handed to any of these APIs. The kind number
 * given at construction is meant to pick the behaviour, but only the ResponseBody apply actually
 * differs by kind. Every other switch runs the same code for each case label and for the default.
 * When used as a response mapper, the caller must pick a kind that matches the parser it wants.
 */
package app.base;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;

import android.content.Context;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import app.api.ResponseParser;

/**
 * 按 kind 编号分发各类回调：权限说明、下载/转换回调、上传进度、延时发射、错误打印与响应解析。
 */
public final class CallbackDispatcher
        implements Rationale<List<String>>, StatisticsCallback, OSSProgressCallback<MultipartUploadRequest>, ObservableOnSubscribe,
        LogCallback, Consumer, Function<ResponseBody, Object> {

    /**
     * Fixed at construction, so each instance keeps one behaviour for its whole life. It is read
     * only by the switches below.
     */
    public final int kind;

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void showRationale(Context context, List<String> list, RequestExecutor handler) {
        // Every kind reaches handler.execute(). The permission request therefore continues at
        // once, and no rationale UI is shown.
        switch (kind) {
            case 0:
            default:
                handler.execute();
                break;
        }
    }

    @Override
    public void apply(Statistics request) {
        // All kinds run the same branch. The statistics object is only converted to a string, and
        // that string is not stored anywhere.
        switch (kind) {
            case 2:
            case 3:
            case 4:
            case 6:
            default:
                request.toString();
                break;
        }
    }

    @Override
    public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
        // 上传进度不做处理
    }

    @Override
    public void apply(Log request) {
        // As with statistics, every kind just converts the log entry to a string and keeps
        // nothing.
        switch (kind) {
            case 9:
            case 10:
            case 12:
            case 13:
            default:
                request.toString();
                break;
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // For every kind, this blocks whichever thread the subscription runs on for 5000 ms, then
        // emits one Boolean.TRUE. onComplete is not called here. If the sleep is interrupted, the
        // stack trace is printed and nothing is emitted.
        switch (kind) {
            case 8:
            default:
                try {
                    Thread.sleep(5000);
                    emitter.onNext(Boolean.TRUE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Expects the Throwable that RxJava error consumers receive. Its stack trace is printed and
     * the error goes no further.
     */
    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }

    @Override
    public Object apply(ResponseBody response) {
        // Kinds 16 to 28 each select one ResponseParser method, and every other kind, including 0
        // to 15, falls to parseWorkList. For example, kind 21 returns parseStringData(response),
        // while kind 8 returns parseWorkList(response).
        switch (kind) {
            case 16:
                return ResponseParser.parseBaseResponse((okhttp3.ResponseBody) response);
            case 17:
                return ResponseParser.parseUserInfo((okhttp3.ResponseBody) response);
            case 18:
                return ResponseParser.parseVipInfo((okhttp3.ResponseBody) response);
            case 19:
                return ResponseParser.parseVersionInfo((okhttp3.ResponseBody) response);
            case 20:
                return ResponseParser.parseChatList((okhttp3.ResponseBody) response);
            case 21:
                return ResponseParser.parseStringData((okhttp3.ResponseBody) response);
            case 22:
                return ResponseParser.parseSpeakerList((okhttp3.ResponseBody) response);
            case 23:
                return ResponseParser.parseBooleanData((okhttp3.ResponseBody) response);
            case 24:
                return ResponseParser.parseCouponList((okhttp3.ResponseBody) response);
            case 25:
                return ResponseParser.parseOrderInfo((okhttp3.ResponseBody) response);
            case 26:
                return ResponseParser.parseTtsResult((okhttp3.ResponseBody) response);
            case 27:
                return ResponseParser.parseUploadToken((okhttp3.ResponseBody) response);
            case 28:
                return ResponseParser.parseInterestList((okhttp3.ResponseBody) response);
            default:
                return ResponseParser.parseWorkList((okhttp3.ResponseBody) response);
        }
    }
}
