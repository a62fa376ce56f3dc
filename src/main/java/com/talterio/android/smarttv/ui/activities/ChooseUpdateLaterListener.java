/*
 * Handles the "later" button of the optional-update dialog. It swaps the choice dialog for a
 * connecting message and logs the choice.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class ChooseUpdateLaterListener implements View.OnClickListener {

    final MainActivity activity;

    ChooseUpdateLaterListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.dismissAlertDialog();
        activity.showDismissableMessage(activity.getString(R.string.video_connecting), false, new ChooseUpdateLaterCancelListener(this));
        AnalyticsTracker.sendEvent("Choose Update", "Not Update", "N/A", 0L);
        // Startup then goes on from server time, the same step checkAppVersion takes when no
        // update is pending.
        activity.fetchServerTime();
    }
}
