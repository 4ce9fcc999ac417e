/*
 * Maps an OkHttp ResponseBody to a parsed response for an RxJava Function, choosing the Gson
 * target by the int fixed at construction. Types 0 to 12 each name their own token, and any other
 * value uses BaseRawTokenC. Most branches read through Analytics.readBody and return an empty
 * BaseResponse when the text lacks "rc". Type 1 reads body.string() inside a try and returns a
 * XiaomiResponse when the text lacks "code". Type 4 reads body.string() with no catch, so its read
 * errors leave apply.
 */
package app.api;

import com.google.gson.Gson;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.XiaomiResponse;

import java.io.IOException;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

import util.Analytics;

/**
 * A raw Function; the input is cast to ResponseBody, so any other object throws
 * ClassCastException.
 */
public final class XiaomiResponseMapper implements Function {
    public final int type;

    public XiaomiResponseMapper(int type) {
        this.type = type;
    }

    /**
     * IOException is declared for type 4, whose body.string() call is not caught; type 1 catches
     * its own read failures.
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
                return new Gson().fromJson(responseString, new RawBaseResponseType().b);
            }
            case 1: {
                // Starts empty so a failed read leaves text without "code". If body.string()
                // throws, the trace is printed and the branch returns a new XiaomiResponse instead
                // of propagating the error.
                String raw = "";
                try {
                    raw = body.string();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ex.getMessage();
                }
                // For example, {"msg":"ok"} has no "code" and yields an empty XiaomiResponse,
                // while {"code":0} goes on to Gson.
                if (!raw.contains("code")) {
                    return new XiaomiResponse();
                }
                return new Gson().fromJson(raw, new XiaomiResponseToken().b);
            }
            case 2: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new NuiObserver().b);
            }
            case 3: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseBooleanTokenB().b);
            }
            case 4: {
                // Unlike type 1, this read sits outside any try, so a read failure reaches the
                // caller as an IOException.
                responseString = body.string();
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new StringResponseType4().b);
            }
            case 5: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new RandomTextObserver().b);
            }
            case 6: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                // Types 6, 8 and 10 each parse with a different token, so swapping their numbers
                // changes the parsed class.
                return new Gson().fromJson(responseString, new BaseObjectToken().b);
            }
            case 7: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new StringResponseType3().b);
            }
            case 8: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseObjectTokenB().b);
            }
            case 9: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseBindPidToken().b);
            }
            case 10: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseObjectTokenD().b);
            }
            case 11: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new RawBaseResponseType6().b);
            }
            case 12: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseStringResultToken().b);
            }
            // Any type outside 0 to 12, for example 13 or -1, parses with BaseRawTokenC.
            default: {
                responseString = Analytics.readBody(body);
                if (!responseString.contains("rc")) {
                    return new BaseResponse<>();
                }
                return new Gson().fromJson(responseString, new BaseRawTokenC().b);
            }
        }
    }

}
