package interceptor;

import java.io.IOException;
import java.util.Map;

import app.api.ApiConfig;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For requests to the app server that carry no form (uploads), adds the common fields to the
 * query, so that these requests name the same device and user as the form requests do. Forms get
 * the fields from RequestInterceptor; requests to other hosts pass unchanged.
 */
public final class PrimaryNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String apiHost = HttpUrl.get(ApiConfig.url("https://api.service.example")).host();
        if (request.body() instanceof FormBody || !request.url().host().equals(apiHost)) {
            return chain.proceed(request);
        }
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> entry : RequestInterceptor.commonParams().entrySet()) {
            if (request.url().queryParameter(entry.getKey()) == null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
