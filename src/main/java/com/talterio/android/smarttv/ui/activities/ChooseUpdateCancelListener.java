/*
 * Cancel listener for a dialog: cancelling it hands control to the activity's onExitRequested.
 */
package com.talterio.android.smarttv.ui.activities;

import android.content.DialogInterface;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class ChooseUpdateCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    ChooseUpdateCancelListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.onExitRequested();
        // Sent after the exit request, tagging the cancel as choosing not to update.
        AnalyticsTracker.sendEvent("Choose Update", "Not Update", "N/A", 0L);

    }
}
