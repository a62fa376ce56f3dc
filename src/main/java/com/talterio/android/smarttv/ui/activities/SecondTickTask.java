/*
 * Timer task that posts showWatchLimitDialog to the UI thread instead of touching the dialog from
 * the timer's thread.
 */
package com.talterio.android.smarttv.ui.activities;

import java.util.TimerTask;

class SecondTickTask extends TimerTask {
    final MainActivity activity;

    SecondTickTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showWatchLimitDialog();
            }
        });
    }
}
