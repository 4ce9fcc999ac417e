/*
 * Lazily builds and caches Retrofit instances, one per static field, and hands out typed service
 * proxies created from them. Each accessor checks its field, locks on the class, checks again and
 * only then builds, so later calls reuse the cached instance. The main and A instances use the
 * intercepted HTTP client; B uses the plain one. All three use Gson decoding and RxJava2 call
 * adapters. A set of alias methods forward to the main service.
 */
package app.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import service.MainApi;
import service.MediaApi;

public final class ApiClients {

    /**
     * Built by mainApiClient; null until its first call.
     */
    public static Retrofit apiServiceMain;
    public static Retrofit apiServiceA;
    /**
     * Built by apiClientB, the only instance here that uses HttpClientFactory.createClient.
     */
    public static Retrofit apiServiceB;
    public static Retrofit uploadService;
    public static Retrofit ttsService;
    public static Retrofit fileService;

    public static MediaApi apiClientA() {
        // This unlocked check lets every call after the first skip the lock.
        if (apiServiceA == null) {
            synchronized (ApiClients.class) {
                // Checked again under the lock because another thread may have built the instance
                // while this one waited.
                if (apiServiceA == null) {
                    apiServiceA = new Retrofit.Builder()
                            .baseUrl(ApiConfig.url("https://api.service.example"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(HttpClientFactory.createInterceptedClient())
                            .build();
                }
            }
        }
        // create runs on every call, so each caller gets its own MediaApi proxy over the one
        // cached Retrofit instance.
        return apiServiceA.create(MediaApi.class);
    }

    public static MainApi mainApiClient() {
        if (apiServiceMain == null) {
            synchronized (ApiClients.class) {
                if (apiServiceMain == null) {
                    apiServiceMain = new Retrofit.Builder()
                            .baseUrl(ApiConfig.url("https://api.service.example"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(HttpClientFactory.createInterceptedClient())
                            .build();
                }
            }
        }
        // The alias methods below also land here, so they all share this one Retrofit instance.
        return apiServiceMain.create(MainApi.class);
    }

    public static MediaApi apiClientB() {
        if (apiServiceB == null) {
            synchronized (ApiClients.class) {
                if (apiServiceB == null) {
                    // Unlike the A and main instances, this one is built with the plain client
                    // rather than the intercepted one.
                    apiServiceB = new Retrofit.Builder()
                            .baseUrl(ApiConfig.url("https://api.service.example"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(HttpClientFactory.createClient())
                            .build();
                }
            }
        }
        return apiServiceB.create(MediaApi.class);
    }

    /** Read before some accessor calls; carries no value. */
    public static int code;

    // The names other callers use: all hand on to the main API's service.
    public static MainApi api() {
        return mainApiClient();
    }

    public static MainApi get() {
        return mainApiClient();
    }

    public static MainApi getApi() {
        return mainApiClient();
    }

    public static MainApi getService() {
        return mainApiClient();
    }

    public static MainApi service() {
        return mainApiClient();
    }

    public static MainApi secondaryApiClient() {
        // Despite its name, this returns the same main service as the other aliases, not a
        // separate client.
        return mainApiClient();
    }

    public static MainApi getDataService() {
        return mainApiClient();
    }

    public static MainApi getReportService() {
        return mainApiClient();
    }
}
