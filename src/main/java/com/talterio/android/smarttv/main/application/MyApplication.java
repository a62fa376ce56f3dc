/*
 * Application subclass that prepares process-wide services on start and shares them through a
 * static instance. onCreate binds the static Settings2 preferences first, then publishes the
 * instance, installs the crash handler, sets up image loading and finally extends
 * AppConfig.encodedKey. A single Volley request queue and a map of analytics trackers keyed by
 * TrackerId are created lazily on first use.
 */
package com.talterio.android.smarttv.main.application;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.main.config.AppConfig;
import com.talterio.android.smarttv.main.prefs.Settings2;
import com.talterio.android.smarttv.ui.analytics.TrackerId;
import com.talterio.android.smarttv.ui.crashreport.CrashHandler;
import com.talterio.android.smarttv.ui.imageloading.ImageLoaderUtils;


import java.util.HashMap;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static MyApplication instance;
    public static final String TAG = MyApplication.class.getSimpleName();
    private RequestQueue requestQueue;
    HashMap trackers = new HashMap();

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    private void appendKeySuffix() {

        final String appendPart = "u";

        try {
            AppConfig.encodedKey += appendPart;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each TrackerId gets one tracker, made on first request, and every tracker is built from the
     * same global_tracker configuration; synchronized so two first calls cannot both create one.
     */
    public synchronized Tracker getTracker(TrackerId trackerId) {
        if (!trackers.containsKey(trackerId)) {
            Tracker tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
            trackers.put(trackerId, tracker);
        }
        return (Tracker) trackers.get(trackerId);
    }

    public void addToRequestQueue(Request req, String tag) {
        // A null or empty tag falls back to TAG, so untagged requests still share one tag and can
        // be cancelled together by tag on the queue.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built from the application context, so the queue is not tied to any activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The constructor fills Settings2's static preferences and must run before any of its
        // static getters are used.
        new Settings2(this);

        instance = this;

        CrashHandler.install();
        ImageLoaderUtils.initImageLoader(this);

        // Runs once per process start after the other setup; anything reading AppConfig.encodedKey
        // earlier sees it without the added "u".
        appendKeySuffix();
    }
}
