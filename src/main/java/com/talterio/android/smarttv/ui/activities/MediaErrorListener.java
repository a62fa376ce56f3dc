/*
 * Handles playback errors for the activity's VideoView. Each error is logged and sent to analytics
 * with its what and extra codes. A reconnecting message with the custom icon is then shown, and
 * the retry task is started without the long delay.
 */
package com.talterio.android.smarttv.ui.activities;

import android.media.MediaPlayer;

import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.ui.common.util.Logger;
import com.talterio.android.smarttv.ui.analytics.AnalyticsTracker;

class MediaErrorListener implements MediaPlayer.OnErrorListener {

    final MainActivity activity;

    MediaErrorListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        Logger.logDebug("MainActivity", "error: " + what + " extra: " + extra);
        AnalyticsTracker.sendEvent("Player Error", "ERROR: " + what + " extra: " + extra, "N/A", 0L);
        activity.showDismissableMessage(activity.getString(R.string.video_connecting_retry), true, new WrappedCancelListener(this));
        activity.startRetryTimer(false);
        // Returning true tells MediaPlayer the error was handled, so VideoView shows no error
        // dialog of its own and calls no completion listener.
        return true;
    }
}
