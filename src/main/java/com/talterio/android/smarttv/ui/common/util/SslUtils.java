package com.talterio.android.smarttv.ui.common.util;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class SslUtils
{
    public static void installTrustAll()
    {
        // Use the platform's default trust managers to validate certificate chains
        // Android use X509 cert
        SSLContext sc;
        try {
            sc = SSLContext.getInstance("SSL");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {}
    }
}
