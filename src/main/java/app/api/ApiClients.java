package app.api;

import service.MainApi;
import service.MediaApi;

/**
 * Holds lazily built service instances. Each getter builds its own on first use under one shared
 * lock on ApiClients.class, then reuses it.
 */
public final class ApiClients {

    public static va.b0_2 apiServiceMain;
    public static va.b0_2 apiServiceA;
    public static va.b0_2 apiServiceB;
    public static va.b0_2 uploadService;
    public static va.b0_2 ttsService;
    public static va.b0_2 fileService;

    public static MediaApi apiClientA() {
        if (apiServiceA == null) {
            synchronized (ApiClients.class) {
                // The null check is repeated inside the lock so that two threads racing on first
                // use still build only one instance.
                if (apiServiceA == null) {
                    apiServiceA = new va.b0_2.b_2()
                            .c("https://api.service.example")
                            .b(xa.a_2.a())
                            .a(new wa.h_2())
                            .e(HttpClientFactory.createInterceptedClient())
                            .d();
                }
            }
        }
        return apiServiceA.b(MediaApi.class);
    }

    public static MainApi mainApiClient() {
        if (apiServiceMain == null) {
            synchronized (ApiClients.class) {
                if (apiServiceMain == null) {
                    apiServiceMain = new va.b0_2.b_2()
                            .c("https://api.service.example")
                            .b(xa.a_2.a())
                            .a(new wa.h_2())
                            .e(HttpClientFactory.createInterceptedClient())
                            .d();
                }
            }
        }
        return apiServiceMain.b(MainApi.class);
    }

    public static MediaApi apiClientB() {
        if (apiServiceB == null) {
            synchronized (ApiClients.class) {
                if (apiServiceB == null) {
                    // Same base URL and converters as apiClientA; the only difference is the HTTP
                    // client, from createClient rather than createInterceptedClient.
                    apiServiceB = new va.b0_2.b_2()
                            .c("https://api.service.example")
                            .b(xa.a_2.a())
                            .a(new wa.h_2())
                            .e(HttpClientFactory.createClient())
                            .d();
                }
            }
        }
        return apiServiceB.b(MediaApi.class);
    }

}
