// Replacement for RxHttp's SSL helper (class h.f.l.a), written for this app: only the members the app calls.
package h.f.l;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The platform's default TLS setup, for OkHttpClient.Builder.sslSocketFactory. */
public class a {
    /** A socket factory and the trust manager it was built on. */
    public static final class c {
        public final SSLSocketFactory a;
        public final X509TrustManager b;

        c(SSLSocketFactory factory, X509TrustManager trustManager) {
            a = factory;
            b = trustManager;
        }
    }

    /** The system default X509 trust manager and a TLS SSLContext built on it. */
    public static c c() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, new TrustManager[]{tm}, null);
                    return new c(context.getSocketFactory(), (X509TrustManager) tm);
                }
            }
            throw new IllegalStateException("No default X509TrustManager");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
