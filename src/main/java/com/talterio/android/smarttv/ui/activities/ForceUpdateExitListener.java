/*
 * Handles the exit button of the forced-update dialog. It does the same three steps as
 * ForceUpdateCancelListener, so pressing the button and cancelling the dialog are recorded alike.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class ForceUpdateExitListener implements View.OnClickListener {

    final MainActivity activity;

    ForceUpdateExitListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.dismissAlertDialog();
        activity.onExitRequested();
        AnalyticsTracker.sendEvent("Force Update", "Not Update", "N/A", 0L);
    }
}
