/*
 * Runnable run once the video is ready. It hides the splash image and menu bar, restarts the
 * session and terminate timers and cancels the retry timer. Then it closes the message dialog,
 * sends a start event and opens the live screen.
 */
package com.talterio.android.smarttv.ui.activities;

import android.view.View;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class VideoPreparedRunnable implements Runnable {
    final MainActivity mainActivity;

    VideoPreparedRunnable(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        Logger.logDebug("MainActivity", "onVideoPrepared: run");
        this.mainActivity.splashImage.setVisibility(View.GONE);
        this.mainActivity.hideMenuBar();
        // Each timer is cancelled right before it is started again, so it counts from this moment.
        this.mainActivity.cancelSessionTimer();
        this.mainActivity.startSessionTimer();
        this.mainActivity.cancelTerminateTimer();
        this.mainActivity.startTerminateTimer();
        this.mainActivity.cancelRetryTimer();
        this.mainActivity.dismissMessageDialog();
        AnalyticsTracker.sendEvent("Native Video", "Start", "N/A", 0L);
        this.mainActivity.openLiveScreen();

    }
}
