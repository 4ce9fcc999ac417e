package interceptor;

import android.content.Context;

import com.elbeza.write.expert.base.BaseApplication;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.util.AudioTimeUtil;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import utils.PrefsUtil;

/**
 * Adds the common fields to every form request: the time, channel, device and user ids and the
 * app version, the same fields the stream bodies carry. A field the request already has is kept.
 * Bodies that are not forms (uploads, the encoded stream bodies) pass unchanged.
 */
public final class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!(request.body() instanceof FormBody)) {
            return chain.proceed(request);
        }
        FormBody form = (FormBody) request.body();
        FormBody.Builder builder = new FormBody.Builder();
        Set<String> names = new HashSet<>();
        for (int i = 0; i < form.size(); i++) {
            builder.addEncoded(form.encodedName(i), form.encodedValue(i));
            names.add(form.name(i));
        }
        for (Map.Entry<String, String> entry : commonParams().entrySet()) {
            if (!names.contains(entry.getKey())) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(request.newBuilder().method(request.method(), builder.build()).build());
    }

    /**
     * t is the current time; a preference that is missing becomes an empty string.
     */
    public static Map<String, String> commonParams() {
        Context context = BaseApplication.context;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("t", AudioTimeUtil.format(System.currentTimeMillis(), AudioTimeUtil.TimeFormat.ALL_TIME_HMS));
        params.put("qd", PrefsUtil.getChannel(context));
        params.put("bimei", PrefsUtil.getString(context, "bimei", ""));
        params.put("simei", PrefsUtil.getString(context, "simei", ""));
        params.put("did", PrefsUtil.getString(context, "did", ""));
        params.put("uid", PrefsUtil.getString(context, "uid", ""));
        params.put("ver", PrefsUtil.getString(context, "app_version", ""));
        return params;
    }
}
