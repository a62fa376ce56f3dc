/*
 * Hostname check that accepts every hostname for any session.
 */
package com.talterio.android.smarttv.ui.common.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier
{
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
