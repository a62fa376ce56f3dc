/*
 * Cancel handler of the forced-update dialog. Cancelling counts as declining, so the dialog is
 * closed, exit is requested through the activity, and a "Not Update" event is recorded.
 */
package com.talterio.android.smarttv.ui.activities;

import android.content.DialogInterface;

import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class ForceUpdateCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    ForceUpdateCancelListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

        activity.dismissAlertDialog();
        activity.onExitRequested();
        AnalyticsTracker.sendEvent("Force Update", "Not Update", "N/A", 0L);
    }
}
