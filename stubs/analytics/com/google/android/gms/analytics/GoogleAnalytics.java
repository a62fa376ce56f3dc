/*
 * Stand-in for Google Analytics (not served by any registry here): only the members the app calls.
 * It hands out trackers that log each hit instead of sending it.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The configuration resource is only kept for the log. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
