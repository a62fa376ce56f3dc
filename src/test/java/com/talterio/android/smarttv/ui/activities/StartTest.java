/*
 * Checks what MainActivity does on create alone, without the backend the other tests use: the menu
 * bar slides in, the splash image loads, the window is full screen and a screen view is tracked.
 */
package com.talterio.android.smarttv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.main.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsSplashFullScreenMenuAndSendsScreenView() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        View menuBar = activity.findViewById(R.id.menubar);
        // The bar starts pushed down and reaches 0 within 300 ms of looper time.
        assertTrue(menuBar.getTranslationY() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, menuBar.getTranslationY(), 0f);

        ImageView splash = activity.findViewById(R.id.splash);
        // The splash bitmap takes real time to arrive, so the loop sleeps and idles up to 100
        // times, 5 s in all.
        for (int i = 0; i < 100 && !(splash.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(160, ((BitmapDrawable) splash.getDrawable()).getBitmap().getWidth());

        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN,
                flags & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN));

        // The screen view is found among the Tracker log lines.
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream()
                .anyMatch(log -> log.msg.contains("screen=MainActivity") && log.msg.contains("screenview")));
    }
}
