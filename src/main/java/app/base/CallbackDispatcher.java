package app.base;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import app.api.ResponseParser;

/**
 * 按 kind 编号分发各类回调：权限说明、下载/转换回调、上传进度、延时发射、错误打印与响应解析。
 */
public final class CallbackDispatcher
        implements w6.c_2, f2.k_2, OSSProgressCallback<MultipartUploadRequest>, e8.g_2,
        f2.e_2, j8.b_2, j8.c_2 {

    /**
     * Selects behaviour in some methods only; onProgress and accept ignore it.
     */
    public final int kind;

    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(ArrayList list, w6.d_2 handler) {
        // Every kind takes the same path, and the handler is cast, so it must be of that type.
        switch (kind) {
            case 0:
            default:
                ((a7.c_2) handler).e();
                break;
        }
    }

    @Override
    public void b(f2.j_2 request) {
        // All listed kinds share the default path, so kind does not change the outcome here.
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
    public void c(f2.d_2 request) {
        // All listed kinds share the default path, so kind does not change the outcome here.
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
    public void d(q8.b_2.a_2 emitter) {
        switch (kind) {
            case 8:
            default:
                try {
                    // Blocks the calling thread for 5 seconds, then emits TRUE. If interrupted,
                    // nothing is emitted and only the trace is printed.
                    Thread.sleep(5000);
                    emitter.b(Boolean.TRUE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * error must be a Throwable or the cast throws.
     */
    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
    }

    @Override
    public Object apply(Object response) {
        // Kinds 16 to 28 choose a parser, and any other kind parses a work list. The response must
        // be a ResponseBody.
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
