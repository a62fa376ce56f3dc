/*
 * Prepared listener for the media player. It attaches an info listener that only logs, with named
 * lines for buffering start and end, then tells the activity the video is ready and marks native
 * video mode.
 */
package com.talterio.android.smarttv.ui.activities;

import android.media.MediaPlayer;
import com.talterio.android.smarttv.ui.common.util.Logger;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final MainActivity activity;

    VideoPreparedListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                Logger.logDebug("MainActivity", "Media Info what: " + what);
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Logger.logDebug("MainActivity", "MEDIA_INFO_BUFFERING_START");
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        Logger.logDebug("MainActivity", "MEDIA_INFO_BUFFERING_END");
                        break;
                    default:
                        break;
                }
                // Returning false reports the info as unhandled, so the player's own handling of
                // it is left in place.
                return false;
            }
        });
        this.activity.onVideoPrepared();
        // Set after onVideoPrepared, so that call still sees the earlier value of nativeVideoMode.
        this.activity.nativeVideoMode = true;
    }
}
