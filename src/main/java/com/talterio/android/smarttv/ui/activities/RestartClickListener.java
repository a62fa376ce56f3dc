/*
 * Click handler that closes the alert, calls enableRetry and only then starts the retry timer with
 * false.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;

class RestartClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    RestartClickListener(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.mainActivity.dismissAlertDialog();
        this.mainActivity.enableRetry();
        this.mainActivity.startRetryTimer(false);
    }
}
