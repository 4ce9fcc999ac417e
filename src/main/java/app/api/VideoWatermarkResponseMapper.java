/*
 * Maps an OkHttp ResponseBody to a parsed response object for an RxJava Function, choosing the
 * Gson target by the int given at construction. Most branches read the text through
 * Analytics.readBody and return an empty BaseResponse when it lacks "rc". Type 4 instead reads
 * body.string(), requires "code" and yields a VideoWatermarkResponse. Type 8 also reads
 * body.string() but keeps the "rc" test. Reading happens inside each branch, so only the selected
 * path consumes the body.
 */
package app.api;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.VideoWatermarkResponse;

import java.io.IOException;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

import util.Analytics;

/**
 * A raw Function: apply takes Object and casts it to ResponseBody, so any other input throws
 * ClassCastException.
 */
public final class VideoWatermarkResponseMapper implements Function {
    public final int type;

    public VideoWatermarkResponseMapper(int type) {
        this.type = type;
    }

    /**
     * Declares IOException because ResponseBody.string(), used by types 4 and 8, can fail while
     * reading; nothing here catches it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object o) throws IOException {
        ResponseBody body = (ResponseBody) o;
        String responseString;
        switch (type) {
            case 0: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new OrderStatusResponseType().b);
            }
            case 1: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new LoginObserver().b);
            }
            case 2: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new StringListResponseType().b);
            }
            case 3: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseBooleanToken().b);
            }
            case 4: {
                String raw = body.string();
                // Type 4 keys on "code" rather than "rc". On a miss it returns an empty
                // VideoWatermarkResponse, not a BaseResponse.
                if (!raw.contains("code")) {
                    return new VideoWatermarkResponse();
                }
                return new Gson().fromJson(raw, new VideoWatermarkToken().b);
            }
            case 5: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new RawBaseResponseType4().b);
            }
            case 6: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseWorksBeanToken().b);
            }
            case 7: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseAsyncProcessToken().b);
            }
            case 8: {
                String raw = body.string();
                // Type 8 reads with body.string() like type 4 but keeps the "rc" test and the
                // empty BaseResponse fallback.
                if (!raw.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(raw, new UploadMp3Observer().b);
            }
            // Any type outside 0 to 8, for example 9 or -1, lands here and parses with
            // CouponListCacheObserver.
            default: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new CouponListCacheObserver().b);
            }
        }
    }

}
