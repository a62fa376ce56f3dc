/*
 * Cancel listener for the terminated-live alert: cancelling counts as choosing stop, which is sent
 * to analytics before onExitRequested runs.
 */
package com.talterio.android.smarttv.ui.activities;

import android.content.DialogInterface;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class TerminatedLiveStopListener implements DialogInterface.OnCancelListener {

    final MainActivity mainActivity;

    TerminatedLiveStopListener(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AnalyticsTracker.sendEvent("Terminated Live", "Stop", "N/A", 0L);
        this.mainActivity.onExitRequested();

    }
}
