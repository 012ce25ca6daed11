/*
 * Holds one process-wide OkHttpClient, created lazily, with a 30 s connect timeout, 20 s read and
 * write timeouts, and retry on connection failure. It also has helpers that read PEM certificates
 * from a stream into a new in-memory KeyStore and return the single X509TrustManager built from
 * that store.
 */
package com.dalvivo.framework.android.net.client;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okio.Buffer;

public class DalvivoOkHttp {

    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile DalvivoOkHttp mInstance; //单例
    private static final int CONNETTION_TIME = 30;// 连接时间
    private static final int WRITE_TIME = 20;// 上传Timeout
    private static final int READ_TIME = 20;// 读取Timeout
    private static final String HTTPS_TLS = "TLS";
    private OkHttpClient mClient;


    public static DalvivoOkHttp getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each building a client.
        if (mInstance == null) {
            synchronized (DalvivoOkHttp.class) {
                if (mInstance == null)
                    mInstance = new DalvivoOkHttp();
            }
        }
        return mInstance;

    }

    /** 初始化OkHttpClinet */
    private DalvivoOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(CONNETTION_TIME, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIME, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIME, TimeUnit.SECONDS);
        // 错误重连
        builder.retryOnConnectionFailure(true);
        mClient = builder.build();
    }

    /**
     * Every caller gets the same client, and with it OkHttp's shared connection pool and these
     * timeouts.
     */
    public OkHttpClient getOkhttpClient() {
        return mClient;
    }


    private X509TrustManager trustManagerForCertificates(InputStream in) throws GeneralSecurityException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(in);
        // An input with no certificates fails here, before any KeyStore is created.
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        char[] password = "password".toCharArray();
        KeyStore keyStore = newEmptyKeyStore(password);

        // Certificates are stored under the aliases "0", "1" and so on. The aliases must differ,
        // or a later entry would replace an earlier one.
        int index = 0;
        for (Certificate certificate : certificates) {
            keyStore.setCertificateEntry(Integer.toString(index++), certificate);
        }

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagerList = trustManagerFactory.getTrustManagers();
        // Exactly one trust manager of the X509 type is required. Otherwise the exception message
        // lists the managers that were returned.
        if (trustManagerList.length != 1 || !(trustManagerList[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagerList));
        }
        return (X509TrustManager) trustManagerList[0];
    }

    private KeyStore newEmptyKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream in = null;
            // Loading a KeyStore from a null stream creates an empty store. An IOException is not
            // expected on that path, so it is rethrown as an AssertionError.
            keyStore.load(in, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * 证书信息
     */
    private static InputStream trustedCertificatesInputStream() {
        String _3CA = "-----BEGIN CERTIFICATE-----\n" +
                "-----END CERTIFICATE-----\n";
        String leo_stage = "-----BEGIN CERTIFICATE-----\n" +
                "-----END CERTIFICATE-----\n";

        // The PEM blocks are joined in an okio Buffer and exposed as one InputStream, which is the
        // form trustManagerForCertificates passes to CertificateFactory.
        Buffer buffer = new Buffer()
                .writeUtf8(_3CA)
                .writeUtf8(leo_stage);
        return buffer.inputStream();
    }

}
