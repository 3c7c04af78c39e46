/*
 * Builds an SSLSocketFactory whose only trust manager wraps the platform's default one. A server
 * chain must pass the platform check and then ApiClient.validatePinning; otherwise the handshake
 * fails with a CertificateException naming the host. Client checks and accepted issuers pass
 * straight through to the platform manager.
 */
package app.drabedor;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS for one server host: the platform's trust check first, then the server's key must be one of
 * the pinned keys (ApiClient.validatePinning).
 */
public class SslSocketFactoryProvider {
    private final String host;

    public SslSocketFactoryProvider(String host) {
        this.host = host;
    }

    public SSLSocketFactory createSocketFactory() throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initializing with a null KeyStore loads the platform's system trust anchors. The first
        // manager returned is taken to be the X509 one.
        factory.init((KeyStore) null);
        X509TrustManager platform = (X509TrustManager) factory.getTrustManagers()[0];
        X509TrustManager pinned = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                platform.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                platform.checkServerTrusted(chain, authType);
                // Pinning runs only after the platform check succeeds, so an untrusted chain fails
                // with the platform's exception before any key is compared.
                if (!ApiClient.validatePinning(chain)) {
                    throw new CertificateException("Pinned key not found for " + host);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return platform.getAcceptedIssuers();
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers are supplied and the default SecureRandom is used, so the factory
        // presents no client certificate.
        context.init(null, new TrustManager[]{pinned}, null);
        return context.getSocketFactory();
    }
}
