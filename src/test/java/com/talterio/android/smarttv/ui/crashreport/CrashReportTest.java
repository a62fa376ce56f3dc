/*
 * Follows one crash from the thread that throws it to the backend. The handler installed by
 * CrashHandler.install must pass the exception on to the default handler set before it and keep
 * the stack trace as the LAST_EXCEPTION setting. Starting the activity then posts that trace with
 * app and device fields, after which the setting is empty again.
 */
package com.talterio.android.smarttv.ui.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.talterio.android.smarttv.main.prefs.Settings2;
import com.talterio.android.smarttv.ui.activities.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest extends AppTestBase {

    @Test
    public void crashIsKeptHandedOnAndPostedAtTheNextVersionCheck() throws Exception {
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.set(ex));
        try {
            // as in a fresh process, whose previous handler is the one above
            CrashHandler.install();
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("crash for the report");
            });
            crashing.start();
            // join returns only after the dying thread has run its uncaught-exception handlers, so
            // the checks below see their effects.
            crashing.join();
        } finally {
            // The earlier default handler is put back even if the steps fail, so other tests keep
            // it.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals("crash for the report", handedOn.get().getMessage());
        String trace = Settings2.getSetting("LAST_EXCEPTION", "");
        assertTrue(trace.contains("IllegalStateException: crash for the report"));

        startActivity();
        waitFor("crash log", () -> backend.crashLogs.size() == 1);

        Map<String, String> log = backend.crashLogs.get(0);
        assertEquals(trace, log.get("stacktrace"));
        assertEquals("com.talterio.android.smarttv", log.get("package_name"));
        // platform, manufacturer, device and os_version are expected to come straight from Build.
        assertEquals(Build.BRAND, log.get("platform"));
        assertEquals(Build.MANUFACTURER, log.get("manufacturer"));
        assertEquals(Build.MODEL, log.get("device"));
        assertEquals("17", log.get("app_version"));
        assertEquals("1.17", log.get("app_version_name"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), log.get("os_version"));
        assertFalse(log.get("udid").isEmpty());
        // After the post, the stored trace must be empty.
        assertEquals("", Settings2.getSetting("LAST_EXCEPTION", ""));
        waitForVideo();
    }
}
