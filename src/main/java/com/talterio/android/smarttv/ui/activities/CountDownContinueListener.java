/*
 * Click handler for the count-down alert that closes it, restarts the session timer and logs a
 * continue event.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class CountDownContinueListener implements View.OnClickListener {
    final MainActivity activity;

    CountDownContinueListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissAlertDialog();
        // Cancelled right before being started again, so the session timer counts from this click.
        this.activity.cancelSessionTimer();
        this.activity.startSessionTimer();
        AnalyticsTracker.sendEvent("Count Down", "Continue", "N/A", 0L);
    }
}
