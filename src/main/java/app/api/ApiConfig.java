package app.api;

import okhttp3.HttpUrl;

/**
 * The one setting that points every server the code names at a host: the Java system property
 * {@code api.base.url} (for example http://127.0.0.1:8080). Unset, each URL stays the code's own.
 */
public final class ApiConfig {

    /** Read before some ApiClients calls; carries no value. */
    public static int flag;
    public static int mode;

    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * The given URL unchanged, or, when api.base.url is set and the URL is http(s), the same path
     * and query on that property's scheme, host and port.
     */
    public static String url(String codeUrl) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        HttpUrl code = base == null || base.isEmpty() ? null : HttpUrl.parse(codeUrl);
        if (code == null) {
            return codeUrl;
        }
        HttpUrl target = HttpUrl.get(base);
        return code.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }
}
