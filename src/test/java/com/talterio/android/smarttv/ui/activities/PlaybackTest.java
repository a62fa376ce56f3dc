/*
 * Tests playback events after the video is prepared: reaching the watch limit, its timeout and
 * Continue, and a player error that reconnects.
 */
package com.talterio.android.smarttv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.talterio.android.smarttv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends AppTestBase {

    @Test
    public void watchLimitAsksThenTerminatesAndContinueReconnects() throws Exception {
        // With a watch_limit of 0, the limit is reached as soon as the video plays.
        backend.app.put("watch_limit", 0).put("watch_limit_timeout", 1);
        playAndPrepare();

        waitForMessage(R.string.watch_limit_exceeded);
        // The left button does not clear the limit: the same message comes back.
        clickDialogButton(R.id.btnButtonLeft);
        waitForMessage(R.string.watch_limit_exceeded);

        // watch_limit_timeout minutes pass: the countdown task runs as its timer would
        ((TimerTask) field(activity, "countDownTask")).run();
        waitForMessage(R.string.watch_timeout);
        assertEquals(activity.getString(R.string.bt_continue),
                buttonText(R.id.btnButtonLeft));
        // After the timeout, the video is stopped and hidden, and the splash and a white video
        // background show instead.
        assertFalse(activity.videoView.isPlaying());
        assertEquals(View.GONE, activity.videoView.getVisibility());
        assertEquals(View.VISIBLE, activity.splashImage.getVisibility());
        assertEquals(activity.getResources().getColor(R.color.video_layout_white),
                ((ColorDrawable) activity.findViewById(R.id.videoLayout).getBackground()).getColor());

        // Continue requests the playlist a second time and plays again.
        clickDialogButton(R.id.btnButtonLeft);
        waitFor("second playlist", () -> requestsTo("playlist/request") == 2);
        waitForVideo();
        assertEquals(true, activity.videoView.isPlaying());
    }

    @Test
    public void playerErrorShowsRetryMessageAndReconnects() throws Exception {
        playAndPrepare();

        // A player error shows the retrying message at once and leads to a new playlist request.
        shadowOf(activity.videoView).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);

        assertEquals(activity.getString(R.string.video_connecting_retry), shownMessage());
        waitFor("second playlist", () -> requestsTo("playlist/request") == 2);
        waitForVideo();
    }
}
