/*
 * Turns an OkHttp ResponseBody into a parsed BaseResponse, acting as an RxJava Function. The int
 * given at construction selects one of fifteen branches, each naming a TypeToken subclass for
 * Gson. Every branch reads the body to text through Analytics.readBody. When that text lacks the
 * substring "rc", the branch returns an empty BaseResponse. One instance always parses into the
 * same type, so each response shape needs its own instance.
 */
package app.api;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.BaseResponse;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

import util.Analytics;

/**
 * A raw Function, so apply takes and returns Object; its input must be a ResponseBody or the cast
 * in apply throws ClassCastException.
 */
public final class BaseResponseMapper implements Function {
    /**
     * Selects the branch: 0 to 13 each have their own token, and any other value, negative ones
     * included, takes the default.
     */
    public final int type;

    public BaseResponseMapper(int type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object o) {
        // The body is read once before the switch, so every branch tests and parses the same text.
        String responseString = Analytics.readBody((ResponseBody) o);
        switch (type) {
            case 0: {
                // A plain substring test: "rc" anywhere, in a key or a value, passes. A body of {}
                // has no "rc" and returns a new empty BaseResponse without reaching Gson.
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                // A new Gson is built on every call, and the token instance is created only to
                // pass its b into fromJson.
                return new Gson().fromJson(responseString, new RawBaseResponseType7().b);
            }
            case 1: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new ChatListResponseType().b);
            }
            case 2: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseCommissionRateToken().b);
            }
            case 3: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseLoginToken().b);
            }
            case 4: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseStringToken().b);
            }
            case 5: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BgMusicListObserver().b);
            }
            case 6: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new RawBaseResponseType5().b);
            }
            case 7: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseObserver().b);
            }
            case 8: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new CreateTypesResponseType().b);
            }
            case 9: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new UpdateWorkObserver().b);
            }
            case 10: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new StringResponseType().b);
            }
            case 11: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseRawToken().b);
            }
            case 12: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new StringObserver().b);
            }
            case 13: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseRawTokenB().b);
            }
            // Reached for any type outside 0 to 13, for example 14 or -1, which then parse with
            // StringResponseType2.
            default: {
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new StringResponseType2().b);
            }
        }
    }

}
