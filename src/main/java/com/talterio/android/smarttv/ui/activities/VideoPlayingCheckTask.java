/*
 * Timer task that, each time the video view reports it is playing, sends an analytics event and
 * restarts the terminate timer.
 */
package com.talterio.android.smarttv.ui.activities;

import java.util.TimerTask;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class VideoPlayingCheckTask extends TimerTask {
    final MainActivity mainActivity;

    VideoPlayingCheckTask(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        // Before the video view exists there is nothing to check, so the task just returns.
        if (this.mainActivity.videoView == null) {
            return;
        }
        if (this.mainActivity.videoView.isPlaying()) {
            AnalyticsTracker.sendEvent("Video Playing", "N/A", "N/A", 0L);
            // Cancelling and starting again pushes the terminate deadline back each time playback
            // is seen.
            this.mainActivity.cancelTerminateTimer();
            this.mainActivity.startTerminateTimer();
        }
    }
}
