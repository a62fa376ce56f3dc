/*
 * Drives MainActivity end to end under Robolectric against a local BackendServer, for the activity
 * tests that extend this class. Before each test, startBackend resets shared statics, starts a
 * fresh backend and points the config URL and the comScore beacon URL at it. A test then calls
 * startActivity or playAndPrepare and polls with waitFor, which advances the paused main looper.
 * After each test, stopAll waits for outstanding beacons, cancels the activity's four timers and
 * stops the backend.
 */
package com.talterio.android.smarttv.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.main.config.AppConfig;
import com.talterio.android.smarttv.main.config.ServiceConfig;
import com.talterio.android.smarttv.ui.analytics.ComScoreTracker;
import com.talterio.android.smarttv.ui.common.hud.MessageHud;
import com.talterio.android.smarttv.ui.common.hud.ProgressHud;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs MainActivity as Android would, against the backend replacement, which also takes the
 * comScore beacon. Statics that outlive one test in Robolectric's sandbox are put back first: the
 * key with the one suffix that a process's MyApplication.onCreate appends (every test's
 * application appends it again), and the dialogs.
 */
public abstract class AppTestBase {
    protected BackendServer backend;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startBackend() throws Exception {
        // Strips every trailing u and appends one, so the key always ends in exactly one: a key
        // left as abcuu becomes abc, then abcu.
        AppConfig.encodedKey = AppConfig.encodedKey.replaceAll("u+$", "") + "u";
        // Some tests lower the timeout, and resetting it here keeps a short one from reaching the
        // next test.
        AppConfig.requestTimeout = 20 * 1000;
        AppConfig.enabled = false;
        MessageHud.dismiss();
        ProgressHud.dismiss();
        backend = new BackendServer();
        ServiceConfig.configUrl = backend.url("config.json");
        // The beacon URL is a static field set by reflection, so beacons go to the backend's /p
        // path.
        ReflectionHelpers.setStaticField(ComScoreTracker.class, "BEACON_URL", backend.url("p"));
    }

    @After
    public void stopAll() throws InterruptedException {
        // Counts the Native Video Start events logged so far and waits for at least that many GET
        // /p requests, so beacons still in flight reach the backend before it stops.
        long beacons = eventsSent("Native Video", "Start");
        waitFor("a Live beacon per video start", () -> requestsTo("GET /p ") >= beacons);
        // activity stays null when a test never started one; otherwise the timers are cancelled so
        // their tasks cannot fire into the next test.
        if (activity != null) {
            activity.cancelRetryTimer();
            activity.cancelSessionTimer();
            activity.cancelTerminateTimer();
            activity.cancelTimeoutTimer();
        }
        backend.stop();
    }

    protected MainActivity startActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** A key press from the remote. */
    protected boolean press(int keyCode) {
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /** Runs the main looper, as the device would, until the condition holds (15 s at most). */
    protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 750 rounds of 20 ms, 15 s in all; the real sleep gives the backend's threads
        // time to answer, and idleFor moves the looper clock on by 20 ms and runs what is due.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("waited for " + what + "; backend got " + backend.requests, condition.getAsBoolean());
    }

    /** The message or progress dialog now on screen, or null. */
    protected static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scans newest first, so a dialog shown over another wins, and one that ShadowDialog still
        // lists after dismissal is passed over.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    protected static String shownMessage() {
        Dialog dialog = shownDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
    }

    protected void waitForMessage(int stringId) throws InterruptedException {
        String text = activity.getString(stringId);
        waitFor("message " + text, () -> text.equals(shownMessage()));
    }

    protected static String buttonText(int buttonId) {
        return ((TextView) shownDialog().findViewById(buttonId)).getText().toString();
    }

    protected void clickDialogButton(int buttonId) {
        shownDialog().findViewById(buttonId).performClick();
    }

    protected void waitForVideo() throws InterruptedException {
        waitFor("video playing", () -> activity.videoView.getVisibility() == View.VISIBLE
                && shadowOf(activity.videoView).getVideoPath() != null);
    }

    /** Runs the action and the main looper until the app calls System.exit, which is caught. */
    @SuppressWarnings("removal")
    protected void assertExits(Runnable action) throws InterruptedException {
        SecurityManager before = System.getSecurityManager();
        boolean[] exited = {false};
        // checkExit throws so System.exit cannot end the test JVM, and the empty checkPermission
        // lets every other check through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            action.run();
            waitFor("exit", () -> exited[0]);
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), exited[0]);
        } finally {
            System.setSecurityManager(before);
        }
    }

    protected void playAndPrepare() throws Exception {
        startActivity();
        waitForVideo();
        // The shadow VideoView never prepares on its own, so the test calls its listener with a
        // new MediaPlayer.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        waitFor("splash hidden", () -> activity.splashImage.getVisibility() == View.GONE);
    }

    protected long requestsTo(String path) {
        // A plain substring match over the logged request lines; the trailing space in "GET /p "
        // keeps it from matching paths such as /playlist.
        return backend.requests.stream().filter(request -> request.contains(path)).count();
    }

    protected static Object field(Object target, String name) {
        return ReflectionHelpers.getField(target, name);
    }

    protected static boolean eventSent(String category, String action) {
        return eventsSent(category, action) > 0;
    }

    protected static long eventsSent(String category, String action) {
        // The comma after each value makes the match exact: category Video does not match Video
        // Playing.
        return ShadowLog.getLogsForTag("Tracker").stream().filter(log ->
                log.msg.contains("category=" + category + ",") && log.msg.contains("action=" + action + ",")).count();
    }
}
