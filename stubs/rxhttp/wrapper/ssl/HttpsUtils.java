// Replacement for RxHttp's rxhttp.wrapper.ssl.HttpsUtils, written for this app: only the members the app calls.
package rxhttp.wrapper.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The platform's default TLS setup, for OkHttpClient.Builder.sslSocketFactory. */
public class HttpsUtils {
    /** A socket factory and the trust manager it was built on. */
    public static final class SSLParams {
        public final SSLSocketFactory sSLSocketFactory;
        public final X509TrustManager trustManager;

        SSLParams(SSLSocketFactory factory, X509TrustManager trustManager) {
            sSLSocketFactory = factory;
            this.trustManager = trustManager;
        }
    }

    /** The system default X509 trust manager and a TLS SSLContext built on it. */
    public static SSLParams getSslSocketFactory() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, new TrustManager[]{tm}, null);
                    return new SSLParams(context.getSocketFactory(), (X509TrustManager) tm);
                }
            }
            throw new IllegalStateException("No default X509TrustManager");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
