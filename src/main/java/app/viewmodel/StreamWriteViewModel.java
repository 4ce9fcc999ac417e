/*
 * Starts a server-sent-events writing stream and holds the EventSource it opens. The constructor
 * builds one OkHttpClient and an EventSource factory over it; requestAiWriteStream puts the common
 * device and user fields and the writing options into one map, serializes it with Gson, passes the
 * JSON through Analytics.encodeParams and posts the result to the aiwrite endpoint. onCleared
 * cancels whichever stream is held when the view model is cleared.
 */
package app.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.elbeza.write.expert.base.BaseApplication;
import com.elbeza.write.expert.mvvm.model.AiWriteResponse;
import com.elbeza.write.expert.mvvm.model.BaseResponse;
import com.elbeza.write.expert.mvvm.model.SendMsgResponse;
import com.elbeza.write.expert.mvvm.model.StreamResponse;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSources;

import app.base.BaseViewModel;

import util.Analytics;
import interceptor.RequestInterceptor;
import app.util.AudioTimeUtil;
import utils.PrefsUtil;

public final class StreamWriteViewModel extends BaseViewModel {
    public MutableLiveData<BaseResponse<AiWriteResponse>> aiWriteResult = new MutableLiveData<>();
    public MutableLiveData<BaseResponse<StreamResponse>> streamResult = new MutableLiveData<>();
    public MutableLiveData<SendMsgResponse> sendMsgResult = new MutableLiveData<>();
    public MutableLiveData<StreamResponse> streamData = new MutableLiveData<>();
    /** A stream's failure (ChatActivity shows it, or the VIP prompt for rc 1301); the listeners post it as errorData. */
    public MutableLiveData<com.elbeza.write.expert.mvvm.model.ErrorBean> streamFinishData = errorData;
    public EventSource.Factory eventSourceFactory;
    /** The running writing or chat stream, cancelled when the view model is cleared. */
    public EventSource eventSource;
    public Handler mainHandler;

    public static final int _init_seed = 0;
    public static int logLevel;

    public StreamWriteViewModel() {
        // Every timeout is one day so a long stream is not cut off while the server is slow
        // between events; the network interceptor is applied to each request this client sends.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1L, TimeUnit.DAYS)
                .readTimeout(1L, TimeUnit.DAYS)
                .writeTimeout(1L, TimeUnit.DAYS)
                .addNetworkInterceptor(new RequestInterceptor())
                .retryOnConnectionFailure(true)
                .build();
        eventSourceFactory = EventSources.createFactory(okHttpClient);
        // Bound to the main looper, so any Runnable posted to it runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds a fresh map on each call, so callers can add keys without affecting others; prefs
     * that are unset go out as empty strings rather than being left out. The raw return type is
     * what lets requestAiWriteStream store non-string values such as the stream flag.
     */
    public static HashMap buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("t", AudioTimeUtil.format(System.currentTimeMillis(), AudioTimeUtil.TimeFormat.ALL_TIME_HMS));
        params.put("qd", PrefsUtil.getChannel(BaseApplication.context));
        params.put("bimei", PrefsUtil.getString(BaseApplication.context, "bimei", ""));
        params.put("simei", PrefsUtil.getString(BaseApplication.context, "simei", ""));
        params.put("did", PrefsUtil.getString(BaseApplication.context, "did", ""));
        params.put("uid", PrefsUtil.getString(BaseApplication.context, "uid", ""));
        params.put("ver", PrefsUtil.getString(BaseApplication.context, "app_version", ""));
        return params;
    }

    public static HashMap createParams() {
        return buildCommonParams();
    }

    public final void requestAiWriteStream(String text, String aitype, String domainid, String companytype, String auditmode, String strength) {
        HashMap<String, Object> data = buildCommonParams();
        data.put("text", text);
        data.put("aitype", aitype);
        data.put("domainid", domainid);
        data.put("companytype", companytype);
        data.put("auditmode", auditmode);
        // the text length is always empty, so this is never added
        if (!TextUtils.isEmpty("") ) {
            data.put("textlength", "");
        }
        // TextUtils.isEmpty treats null and "" alike, so strength is sent only when it has text.
        if (!TextUtils.isEmpty(strength)) {
            data.put("strength", strength);
        }
        // Stored as a Boolean so Gson writes JSON true, not the string "true".
        data.put("stream", true);

        String d3Json = new Gson().toJson(data);
        String sign = Analytics.encodeParams(d3Json);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), sign);

        // The URL goes through ApiConfig.url and Accept asks for an event stream. Only the
        // EventSource from the latest call is held, so a second call replaces the reference and
        // onCleared cancels only that one.
        Request request = new Request.Builder()
                .url(app.api.ApiConfig.url("https://api.writer.example/v2app/gpt/text/aiwrite"))
                .addHeader("Accept", "text/event-stream")
                .post(body)
                .build();

        // The returned EventSource is kept so it can be cancelled when the view model is cleared.
        // All results arrive through AiWriteStreamListener.
        eventSource = eventSourceFactory.newEventSource(request, new AiWriteStreamListener(this));
    }

    @Override
    protected void onCleared() {
        if (eventSource != null) {
            // Nulling after cancel makes a repeated clear a no-op.
            eventSource.cancel();
            eventSource = null;
        }
        super.onCleared();
    }

}
