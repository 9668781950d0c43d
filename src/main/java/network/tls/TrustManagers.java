/*
 * Publishes a static X509TrustManager and a static HostnameVerifier that hold no certificate logic
 * of their own. Each trust check resolves the platform's default trust manager on demand and
 * delegates to it. Hostname checks delegate to HttpsURLConnection's default verifier.
 */
package network.tls;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class TrustManagers {
    
    public static X509TrustManager trustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
            // Every call, getAcceptedIssuers included, builds and initialises a new
            // TrustManagerFactory through platformTrustManager.
            platformTrustManager().checkClientTrusted(chain, authType);
        }
        
        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }
        
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platformTrustManager().getAcceptedIssuers();
        }
    };
    
    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(final String hostname, final SSLSession session) {
            // The default verifier is looked up on each call, so a later
            // setDefaultHostnameVerifier takes effect here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };
    
    // The platform's default trust manager, backed by the system CA store.
    private static X509TrustManager platformTrustManager() {
        try {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast selects the init(KeyStore) overload, since a bare null would be ambiguous
            // with init(ManagerFactoryParameters).
            factory.init((KeyStore) null);
            for (final TrustManager manager : factory.getTrustManagers()) {
                // Only the first X509TrustManager found is returned, and other manager types are
                // skipped.
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (final GeneralSecurityException e) {
            // Algorithm or initialisation failures surface as an unchecked IllegalStateException,
            // including inside the certificate checks.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
    
}
