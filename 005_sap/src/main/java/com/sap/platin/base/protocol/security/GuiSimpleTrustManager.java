package com.sap.platin.base.protocol.security;

import com.sap.platin.trace.T;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Installs the GUI trust manager and host name verifier as the defaults of all
 * https connections (e.g. landscape files and browser content).
 */
public class GuiSimpleTrustManager {

    /** set once the defaults have been installed */
    private static boolean mInitialized = false;

    /**
     * Installs the defaults once; after a failure the next call tries again.
     */
    public static synchronized void initialize() {
        // mInitialized is set only after both defaults are installed, so a call after an exception
        // starts again from the beginning.
        if (!mInitialized) {
            try {
                TrustManager[] tm = new TrustManager[] { GuiTrustManager.getTrustManager() };
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, tm, new SecureRandom());
                // The defaults apply to HttpsURLConnection instances created afterwards, not to
                // ones that already exist.
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                HttpsURLConnection.setDefaultHostnameVerifier(new GuiHostnameVerifier());
                mInitialized = true;
            } catch (Exception e) {
                // The failure is only traced, and callers get no exception.
                T.raceError("GuiSimpleTrustManager.initialize(): GuiTrustManager could not be installed, got exception: "
                            + e.getClass() + ", message =  " + e.getMessage());
            }
        }
    }
}
