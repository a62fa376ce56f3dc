/*
 * Tests the app-version step, driven by the backend's app settings. A disallowed app warns and
 * exits; a forced update downloads the APK and starts its install, or exits on Cancel; and an
 * optional update can be put off so the chain goes on.
 */
package com.talterio.android.smarttv.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.talterio.android.smarttv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends AppTestBase {

    @Test
    public void notAllowedWarnsAndCancelExits() throws Exception {
        backend.app.put("allow", false);
        startActivity();

        waitForMessage(R.string.app_not_allow);
        ImageView icon = shownDialog().findViewById(R.id.ivError);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.ic_warning, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // No getTime request is made: the chain stops at the version step.
        assertEquals(0, requestsTo("getTime"));

        // Cancelling the warning ends the app.
        assertExits(() -> shownDialog().cancel());
    }

    @Test
    public void forcedUpdateDownloadsAndInstallsOrExits() throws Exception {
        // current_version_code 18 with force_update on is expected to count as newer than the
        // running build.
        backend.app.put("force_update", true).put("current_version_code", 18).put("current_version", "1.18");
        startActivity();

        waitFor("update message", () -> String.format(activity.getString(R.string.app_force_update), "1.18").equals(shownMessage()));
        assertEquals(activity.getString(R.string.bt_ok), buttonText(R.id.btnButtonLeft));
        assertEquals(activity.getString(R.string.bt_cancel), buttonText(R.id.btnButtonRight));
        backend.failing.add("/app/AppUpdate.apk");
        clickDialogButton(R.id.btnButtonLeft);
        // The update message shows while the download runs; the backend fails it, so a failure
        // toast follows.
        assertEquals(activity.getString(R.string.update_app), shownMessage());
        String failed = activity.getString(R.string.update_apk_failed);
        waitFor("failure toast", () -> failed.equals(ShadowToast.getTextOfLatestToast()));

        backend.failing.clear();
        // Calling checkAppVersion brings the update dialog back for a second try.
        activity.checkAppVersion();
        clickDialogButton(R.id.btnButtonLeft);
        waitFor("install intent", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is saved in the files directory and must match the backend's file byte for byte.
        File apk = new File(activity.getFilesDir(), "AppUpdate.apk");
        assertEquals(apk.getPath(), install.getData().getPath());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/AppUpdate.apk")), Files.readAllBytes(apk.toPath()));

        activity.checkAppVersion();
        // Cancel on the forced update ends the app.
        assertExits(() -> clickDialogButton(R.id.btnButtonRight));
    }

    @Test
    public void optionalUpdateLaterGoesOnWithTheChain() throws Exception {
        backend.app.put("current_version_code", 18).put("current_version", "1.18");
        startActivity();

        waitFor("update offer", () -> String.format(activity.getString(R.string.app_not_force_update), "1.18").equals(shownMessage()));
        assertEquals(activity.getString(R.string.bt_later), buttonText(R.id.btnButtonRight));
        // Later carries on with the chain: the connecting message, one token request and the
        // video.
        clickDialogButton(R.id.btnButtonRight);

        assertEquals(activity.getString(R.string.video_connecting), shownMessage());
        waitForVideo();
        assertEquals(1, requestsTo("account/token"));
    }
}
