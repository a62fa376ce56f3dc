/*
 * Result callback for the getTime call: success sends analytics and starts both the token and EPG
 * fetches, while failure logs and arms the retry timer.
 */
package com.talterio.android.smarttv.ui.activities;

import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class TimeCallback implements Callback {
    final MainActivity mainActivity;

    TimeCallback(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.sendEvent("API: getTime", "Success", "N/A", 0L);
        // Both fetches are started back to back without waiting on each other; neither result is
        // checked here.
        this.mainActivity.fetchToken();
        this.mainActivity.fetchEpg();

    }

    @Override
    public void onFailure() {
        Logger.logDebug("MainActivity", "cannot update config");
        AnalyticsTracker.sendEvent("API: getTime", "Fail", "N/A", 0L);
        this.mainActivity.startRetryTimer(true);
    }
}
