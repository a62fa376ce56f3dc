package com.talterio.android.smarttv.ui.util.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.talterio.android.smarttv.ui.analytics.NetworkType;

public class NetworkDetector {

    /**
     * The active network's kind: ethernet is FIXED, LTE is MOBILE4G, any other mobile network is
     * MOBILE3G; no active network, or another kind, is UNKNOW.
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return NetworkType.UNKNOW;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.FIXED;
            case ConnectivityManager.TYPE_MOBILE:
                return info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE ? NetworkType.MOBILE4G : NetworkType.MOBILE3G;
            default:
                return NetworkType.UNKNOW;
        }
    }
}
