/*
 * Result callback for the getLive call: success sends an analytics event and moves on to fetching
 * the playlist, while failure logs and arms the retry timer.
 */
package com.talterio.android.smarttv.ui.activities;

import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class LiveCallback implements Callback {
    final MainActivity mainActivity;

    LiveCallback(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.sendEvent("API: getLive", "Success", "N/A", 0L);
        this.mainActivity.fetchPlayList();
    }

    @Override
    public void onFailure() {
        AnalyticsTracker.sendEvent("API: getLive", "Fail", "N/A", 0L);
        // The log text matches the other API callbacks, so only the analytics event tells this
        // failure apart.
        Logger.logDebug("MainActivity", "cannot update config");
        this.mainActivity.startRetryTimer(true);
    }
}
