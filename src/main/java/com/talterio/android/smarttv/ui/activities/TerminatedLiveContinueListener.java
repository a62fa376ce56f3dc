/*
 * Continue button of the terminated-live alert: it logs the choice, closes the alert, clears
 * menuShown, enables retry and starts the retry timer with false.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class TerminatedLiveContinueListener implements View.OnClickListener {

    final MainActivity mainActivity;

    TerminatedLiveContinueListener(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.sendEvent("Terminated Live", "Continue", "N/A", 0L);
        this.mainActivity.dismissAlertDialog();
        // Cleared before the retry starts, so the next attempt begins with the menu marked as
        // hidden.
        this.mainActivity.menuShown = false;
        this.mainActivity.enableRetry();
        this.mainActivity.startRetryTimer(false);

    }
}
