/*
 * Receives the result of the request started by MainActivity.fetchEpg. On success it hands the
 * list stored in ApiRequests.epgList to the activity, which refreshes the adapter and the header.
 * On failure it only logs and records an analytics event, so the list on screen stays as it was.
 */
package com.talterio.android.smarttv.ui.activities;

import com.talterio.android.smarttv.ui.api.ApiRequests;
import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class EpgCallback implements Callback {

    final MainActivity activity;

    EpgCallback(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess() {

        AnalyticsTracker.sendEvent("API: EPG", "Success", "N/A", 0L);
        Logger.logDebug("MainActivity", "on EPG Response");
        activity.updateEpgList(ApiRequests.epgList);
    }

    @Override
    public void onFailure() {

        Logger.logDebug("MainActivity", "cannot update config");
        AnalyticsTracker.sendEvent("API: EPG", "Fail", "N/A", 0L);
    }
}
