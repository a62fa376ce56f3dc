/*
 * Tests remote keys and menu buttons. A key slides the menu in and idle time slides it out, and
 * About toggles its panel. Back, the back button and pausing end the app, while Exit goes to the
 * home screen.
 */
package com.talterio.android.smarttv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.talterio.android.smarttv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest extends AppTestBase {

    private boolean menuHidden() {
        // Hidden means the flag is off and the bar sits below its shown position.
        return !activity.menuShown && activity.findViewById(R.id.menubar).getTranslationY() > 0;
    }

    @Test
    public void keyShowsTheMenuWhichSlidesAwayOnceIdle() throws Exception {
        playAndPrepare();
        waitFor("menu hidden", this::menuHidden);

        // Volume keys are not consumed and leave the menu hidden.
        assertFalse(press(KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(menuHidden());

        assertTrue(press(KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(activity.findViewById(R.id.epgLayout).isFocused());
        // 300 ms of looper time lets the slide-in finish at translationY 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, activity.findViewById(R.id.menubar).getTranslationY(), 0f);

        // a focused button keeps the menu until it has been idle for 10 s
        Thread.sleep(1500);
        // 1.5 s is short of the idle time, so the menu is still shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.menuShown);
        waitFor("menu slid away", this::menuHidden);

        View overlay = activity.findViewById(R.id.overlay);
        overlay.performClick();
        assertTrue(activity.menuShown);
        // Tapping the overlay brings the menu back while keeping the navigation bar hidden.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, overlay.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Test
    public void aboutButtonTogglesThePanelAndBackClosesIt() throws Exception {
        startActivity();
        View about = activity.findViewById(R.id.aboutInfo);
        View button = activity.findViewById(R.id.aboutLayout);

        button.performClick();
        assertEquals(View.VISIBLE, about.getVisibility());
        button.performClick();
        assertEquals(View.GONE, about.getVisibility());

        button.performClick();
        // Back is consumed while the panel is open, and it closes the panel.
        assertTrue(press(KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, about.getVisibility());
    }

    @Test
    public void backStopsTheVideoAndExitsAndExitGoesHome() throws Exception {
        playAndPrepare();

        assertExits(() -> press(KeyEvent.KEYCODE_BACK));
        // Back also drops the video view.
        assertNull(activity.videoView);
        assertExits(() -> activity.findViewById(R.id.backLayout).performClick());
        assertExits(() -> controller.pause());

        // Exit finishes the activity and sends a home intent.
        activity.findViewById(R.id.exitLayout).performClick();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
