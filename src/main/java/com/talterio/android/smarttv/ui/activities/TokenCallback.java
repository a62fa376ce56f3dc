/*
 * Result callback for the getToken call: success sends an analytics event and continues to
 * fetchLive, while failure logs, sends its own event and arms the retry timer.
 */
package com.talterio.android.smarttv.ui.activities;

import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class TokenCallback implements Callback {
    final MainActivity mainActivity;

    TokenCallback(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.sendEvent("API: getToken", "Success", "N/A", 0L);
        this.mainActivity.fetchLive();
    }

    @Override
    public void onFailure() {
        AnalyticsTracker.sendEvent("API: getToken", "Fail", "N/A", 0L);
        Logger.logDebug("MainActivity", "cannot update config");
        // true here matches every other API failure callback in this package.
        this.mainActivity.startRetryTimer(true);
    }
}
