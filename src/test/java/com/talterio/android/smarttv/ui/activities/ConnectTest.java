/*
 * Tests the connect chain from MainActivity's start. A normal run ends in the first live stream
 * with the EPG loaded and the session and terminate timers armed; a busy server, no network and
 * failing steps take the other paths. Timer tasks are run directly through reflection rather than
 * by waiting for their timers.
 */
package com.talterio.android.smarttv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;

import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.main.config.AppConfig;
import com.talterio.android.smarttv.main.config.ServiceConfig;
import com.talterio.android.smarttv.ui.model.PlaybackSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends AppTestBase {

    @Test
    public void connectsAndPlaysTheFirstLiveVideo() throws Exception {
        startActivity();
        waitForVideo();

        assertEquals(backend.url("stream/501.m3u8"), shadowOf(activity.videoView).getVideoPath());
        assertEquals(backend.epg.length(), activity.epgAdapter.getCount());
        assertEquals("Night Deals", ((PlaybackSession) activity.epgAdapter.getItem(0)).title);
        String playlistRequest = backend.requests.stream()
                .filter(r -> r.contains("/api/playlist/request")).findFirst().get();
        // The playlist request must carry one of the tokens the backend handed out; the comma
        // after the token stops a prefix of a longer token from matching.
        assertTrue(backend.tokens.stream().anyMatch(token -> playlistRequest.contains("t=" + token + ",")));
        assertEquals(activity.getString(R.string.video_connecting), shownMessage());
        // Kept so the test can later check that preparing the video removed this dialog's window.
        Dialog connecting = shownDialog();

        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        waitFor("splash hidden", () -> activity.splashImage.getVisibility() == View.GONE);
        assertNull(shownMessage());
        assertFalse(connecting.getWindow().getDecorView().isAttachedToWindow());
        // Both timers are expected to exist once the video is prepared.
        assertNotNull(field(activity, "sessionTimer"));
        assertNotNull(field(activity, "terminateTimer"));
    }

    @Test
    public void serverBusyShowsThePlaylistImage() throws Exception {
        // An error_code of 1 on stream 501's playlist makes the app show the playlist image, 128
        // px wide, instead of the video.
        backend.playlists.getJSONObject("501").put("error_code", 1);
        startActivity();

        waitFor("still image", () -> activity.splashImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) activity.splashImage.getDrawable()).getBitmap().getWidth() == 128);
        assertEquals(View.GONE, activity.videoView.getVisibility());
        assertTrue(activity.nativeVideoMode);
        // A positive translationY means the menu bar is pushed down out of sight.
        assertTrue(activity.findViewById(R.id.menubar).getTranslationY() > 0);
    }

    @Test
    public void noNetworkOffersRetryAndExit() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be put back before Retry.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        startActivity();

        waitForMessage(R.string.no_connection);
        assertEquals(activity.getString(R.string.bt_retry),
                buttonText(R.id.btnButtonLeft));
        assertEquals(activity.getString(R.string.bt_exit),
                buttonText(R.id.btnButtonRight));
        // With no network, the app sends nothing to the backend.
        assertTrue(backend.requests.isEmpty());
        Dialog offer = shownDialog();

        shadowOf(cm).setActiveNetworkInfo(network);
        clickDialogButton(R.id.btnButtonLeft);
        waitForVideo();
        assertFalse(offer.getWindow().getDecorView().isAttachedToWindow());
    }

    @Test
    public void failingStepRetriesUntilRetryTimeThenOffersRetry() throws Exception {
        // A 100 ms timeout makes the failing steps retry quickly.
        AppConfig.requestTimeout = 100;
        backend.failing.add("/api/utility/getTime");
        // a config body without its "ott" and "app" parts fails the step as well
        ServiceConfig.configUrl = backend.url("config-list.json");
        startActivity();
        waitFor("a config retry", () -> requestsTo("config-list.json") >= 2);
        // Switching back after one retry lets the config step pass while getTime keeps failing.
        ServiceConfig.configUrl = backend.url("config.json");

        waitFor("a retry", () -> requestsTo("getTime") >= 2);
        ((TimerTask) field(activity, "timeoutTask")).run();
        // Running timeoutTask directly, as its timer would, brings up the retry offer.
        waitForMessage(R.string.on_finished_retry);

        backend.failing.clear();
        // With the failures cleared, Retry goes through the chain to the video.
        clickDialogButton(R.id.btnButtonLeft);
        waitForVideo();
    }

    @Test
    public void terminateCheckRearmsWhilePlaying() throws Exception {
        playAndPrepare();
        Object timer = field(activity, "terminateTimer");

        ((TimerTask) field(activity, "terminateTask")).run();

        // The terminate check replaces its timer with a new one and logs a Video Playing event.
        assertNotSame(timer, field(activity, "terminateTimer"));
        assertTrue(eventSent("Video Playing", "N/A"));
    }
}
