/*
 * Handles the confirm button of the optional-update dialog. It closes the button dialog, asks the
 * activity to begin the app update, and records that the user chose to update.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class ChooseUpdateConfirmListener implements View.OnClickListener {

    final MainActivity activity;

    ChooseUpdateConfirmListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.dismissAlertDialog();
        activity.startAppUpdate();
        AnalyticsTracker.sendEvent("Choose Update", "Update", "N/A", 0L);
    }
}
