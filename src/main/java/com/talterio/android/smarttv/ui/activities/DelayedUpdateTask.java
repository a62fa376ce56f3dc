/*
 * Timer task that can first sleep for AppConfig.requestTimeout, then on the UI thread cancels the
 * retry timer and calls onRetry.
 */
package com.talterio.android.smarttv.ui.activities;

import java.util.TimerTask;
import com.talterio.android.smarttv.main.config.AppConfig;

class DelayedUpdateTask extends TimerTask {
    final MainActivity activity;
    /**
     * True by default; set it to false before the task runs to retry without the delay.
     */
    private boolean sleepBeforeRun = true;

    DelayedUpdateTask(final MainActivity activity) {
        this.activity = activity;
    }

    public void setSleepBeforeRun(boolean sleepBeforeRun) {
        this.sleepBeforeRun = sleepBeforeRun;
    }

    @Override
    public void run() {
        try {
            if (this.sleepBeforeRun) Thread.sleep(AppConfig.requestTimeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The retry timer is cancelled first, then the new attempt begins.
                activity.cancelRetryTimer();
                activity.onRetry();
            }
        });
    }
}
