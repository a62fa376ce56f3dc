/*
 * Timer task that moves to the UI thread and calls onLiveTerminated there, rather than from the
 * timer's own thread.
 */
package com.talterio.android.smarttv.ui.activities;

import java.util.TimerTask;

class UiRefreshTask extends TimerTask {
    final MainActivity activity;

    UiRefreshTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onLiveTerminated();
            }
        });
    }
}
