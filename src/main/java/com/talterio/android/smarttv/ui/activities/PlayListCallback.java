/*
 * Result callback for the getPlayList call. On success it reads the error code of
 * ApiRequests.currentPlayback to pick how playback starts. On failure it logs, sends an analytics
 * event and arms the retry timer.
 */
package com.talterio.android.smarttv.ui.activities;

import com.talterio.android.smarttv.ui.common.util.Callback;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.api.ApiRequests;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class PlayListCallback implements Callback {
    final MainActivity mainActivity;

    PlayListCallback(final MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onSuccess() {
        AnalyticsTracker.sendEvent("API: getPlayList", "Success", "N/A", 0L);
        // currentPlayback must be set when success fires, since it is dereferenced here for the
        // log before the switch reads it.
        Logger.logDebug("MainActivity", "playlist: " + ApiRequests.currentPlayback.toString());
        // Error code 0 plays the video and 1 switches to native video. Any other value starts
        // neither.
        switch (ApiRequests.currentPlayback.errorCode) {
            case 0:
                this.mainActivity.playVideo();
                break;
            case 1:
                this.mainActivity.switchToNativeVideo();
                break;
        }
    }

    @Override
    public void onFailure() {
        Logger.logDebug("MainActivity", "cannot update config");
        AnalyticsTracker.sendEvent("API: getPlayList", "Fail", "N/A", 0L);
        // Passing true keeps this failure in step with the other API callbacks.
        this.mainActivity.startRetryTimer(true);
    }
}
