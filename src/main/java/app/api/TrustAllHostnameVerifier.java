/*
 * Defers every hostname check to the platform's default HttpsURLConnection hostname verifier.
 */
package app.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    /**
     * The variant argument is neither stored nor read, so 0 and 1 behave alike.
     */
    public TrustAllHostnameVerifier(int variant) {
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
