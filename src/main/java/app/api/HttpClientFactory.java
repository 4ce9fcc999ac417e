/*
 * Builds OkHttp clients that share 60-second connect, read and write timeouts, retry on connection
 * failure, and one TLS setup. In that setup both certificate checks and hostname checks hand off
 * to the platform defaults. The three factory methods differ only in their interceptors and in the
 * int passed to TrustAllHostnameVerifier, whose constructor ignores it. Each call makes a new
 * Builder and a new SSLContext, so clients built here share no connection pool or dispatcher.
 */
package app.api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import interceptor.PrimaryNetworkInterceptor;
import interceptor.RequestInterceptor;
import interceptor.SecondaryNetworkInterceptor;
import okhttp3.OkHttpClient;

public final class HttpClientFactory {

    /**
     * Handed to OkHttp together with the socket factory. Every check looks up the platform trust
     * manager again and defers to it, so a chain the platform rejects makes checkServerTrusted
     * throw CertificateException.
     */
    public static final X509TrustManager TRUST_ALL_MANAGER = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // If the platform manager cannot be obtained, this reports no accepted issuers instead
            // of throwing.
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    // The system's default trust manager, used to validate certificate chains.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        // Initialising with a null KeyStore makes the factory use the system's default trust
        // store; the first X509TrustManager among its managers is returned.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are rethrown as CertificateException, the same checked exception the
            // trust checks declare.
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager at all.
        throw new CertificateException("No X509TrustManager available");
    }

    /**
     * The SSLContext's trust decisions go to a new TrustAllManager. If getInstance or init throws,
     * the exception is dropped and null is returned.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[]{new TrustAllManager()},
                    new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        return sSLSocketFactory;
    }


    public static OkHttpClient createClient() {
        // PrimaryNetworkInterceptor is added as a network interceptor, which OkHttp runs for each
        // network request rather than once per call.
        return new okhttp3.OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addNetworkInterceptor(new PrimaryNetworkInterceptor())
                .sslSocketFactory(createSslSocketFactory(), TRUST_ALL_MANAGER)
                .hostnameVerifier(new TrustAllHostnameVerifier(1))
                .retryOnConnectionFailure(true)
                .build();
    }

    public static OkHttpClient createInterceptedClient() {
        // Same as createClient, plus RequestInterceptor as an application interceptor, which
        // OkHttp runs once per call ahead of the network interceptors.
        return new okhttp3.OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addNetworkInterceptor(new PrimaryNetworkInterceptor())
                .addInterceptor(new RequestInterceptor())
                .sslSocketFactory(createSslSocketFactory(), TRUST_ALL_MANAGER)
                .hostnameVerifier(new TrustAllHostnameVerifier(0))
                .retryOnConnectionFailure(true)
                .build();
    }

    public static OkHttpClient createLoggingClient() {
        // Uses SecondaryNetworkInterceptor in place of PrimaryNetworkInterceptor and adds no
        // application interceptor.
        return new okhttp3.OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addNetworkInterceptor(new SecondaryNetworkInterceptor())
                .sslSocketFactory(createSslSocketFactory(), TRUST_ALL_MANAGER)
                .hostnameVerifier(new TrustAllHostnameVerifier(0))
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * Uses the same delegation as TRUST_ALL_MANAGER. This class goes into the SSLContext, so the
     * context's checks and the manager given to OkHttp reach the same platform decisions.
     */
    public static final class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    }
}
