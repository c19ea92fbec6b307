/*
 * Builds a TLS socket factory that trusts exactly one X.509 CA certificate read from a stream;
 * XcMqttService sets it as the MQTT connection's socket factory.
 */
package com.ixsario.smarthome.mqtt.utils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import lombok.SneakyThrows;

public class SslSocketFactories {

    @SneakyThrows
    public static SSLSocketFactory createSocketFactory(InputStream caCrtFileInputStream) {
        // The "BC" provider is requested by name, so a Bouncy Castle provider must be registered
        // or getInstance throws.
        CertificateFactory cf = CertificateFactory.getInstance("X.509", "BC");
        X509Certificate caCert = (X509Certificate) cf.generateCertificate(caCrtFileInputStream);
        KeyStore caKs = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null initialises an empty keystore, which is required before an entry can
        // be added.
        caKs.load(null, null);
        caKs.setCertificateEntry("certificate", caCert);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(caKs);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null SecureRandom selects the
        // default source.
        sslContext.init(null, tmf.getTrustManagers(), null);
        return sslContext.getSocketFactory();
    }
}
