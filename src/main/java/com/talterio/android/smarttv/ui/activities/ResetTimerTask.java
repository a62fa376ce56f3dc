/*
 * Timer task that switches off retryEnabled and cancels the timeout timer, on the timer's thread
 * rather than the UI thread.
 */
package com.talterio.android.smarttv.ui.activities;

import java.util.TimerTask;

class ResetTimerTask extends TimerTask {
    final MainActivity mainActivity;

    ResetTimerTask(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        this.mainActivity.retryEnabled = false;
        this.mainActivity.cancelTimeoutTimer();
    }
}
