/*
 * Stand-in for Google Analytics' Tracker: each hit sent is written to the log (tag "Tracker").
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public static final String TAG = "Tracker";
    private final int configResId;
    private String screenName;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "config=" + configResId + " screen=" + screenName + " hit=" + hit);
    }
}
