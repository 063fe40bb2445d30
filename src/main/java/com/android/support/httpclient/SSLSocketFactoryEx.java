/*
 * An Apache SSLSocketFactory whose sockets come from its own TLS context; getFixSocketFactory
 * offers it only on old platform levels. The context is initialized with null key managers, trust
 * managers and random source, so the platform defaults apply. The superclass is given the empty
 * keystore that getKeystore builds.
 */
package com.android.support.httpclient;

import android.os.Build;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx extends SSLSocketFactory{

    SSLContext sslContext;

    public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        // Passing nulls to init selects the default key managers, trust managers and random source
        // of the installed providers.
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, null);
    }

    /**
     * Below API 14 a factory backed by this class's own TLS context is used;
     * otherwise, or if creating it fails, the default factory.
     */
    public static SSLSocketFactory getFixSocketFactory(){
        SSLSocketFactory factory;

        if (Build.VERSION.SDK_INT < 14) {
            try {
                factory = new SSLSocketFactoryEx(getKeystore());
                factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            } catch (Throwable t) {
                t.printStackTrace();
                factory = SSLSocketFactory.getSocketFactory();
            }
        } else {
            factory = SSLSocketFactory.getSocketFactory();
        }

        return factory;
    }

    /**
     * Returns an empty keystore of the default type, loaded with no stream and no password, or
     * null if that fails.
     */
    public static KeyStore getKeystore(){
        KeyStore trustStore = null;
        try {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return trustStore;
    }

    @Override
    public Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // A socket tunnelled through a proxy is checked against the host, as the superclass does.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

}
