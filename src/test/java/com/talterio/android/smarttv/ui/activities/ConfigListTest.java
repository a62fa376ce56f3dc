/*
 * Checks the config-list button. With AppConfig.enabled on, it shows an alert listing the
 * backend's configs, and picking one switches ServiceConfig.configUrl and reconnects. A failed or
 * malformed list answer shows a toast.
 */
package com.talterio.android.smarttv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.main.config.AppConfig;
import com.talterio.android.smarttv.main.config.ServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigListTest extends AppTestBase {

    @Test
    public void configListButtonListsConfigsAndTheChosenOneReconnects() throws Exception {
        // The base class resets enabled to false; this test turns it on, and the button is then
        // expected to be visible.
        AppConfig.enabled = true;
        ServiceConfig.configListUrl = backend.url("config-list.json");
        startActivity();
        waitForVideo();
        View button = activity.findViewById(R.id.configListLayout);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        waitFor("config list", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Config List", shadowOf(dialog).getTitle().toString());
        // The list is the first child of the alert's custom view.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals(backend.configList.length(), list.getAdapter().getCount());
        for (int i = 0; i < backend.configList.length(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(backend.configList.getString(i), row.getText().toString());
        }

        // Choosing row 1 sets the config URL to that row's text and closes the dialog.
        list.performItemClick(null, 1, 1);
        assertEquals(backend.configList.getString(1), ServiceConfig.configUrl);
        assertFalse(dialog.isShowing());
        // One fetch of the chosen config, followed by a second playlist request, shows the app
        // went through its chain again.
        waitFor("chosen config fetched", () -> requestsTo("{name=backup}") == 1);
        waitFor("second playlist", () -> requestsTo("playlist/request") == 2);

        // Adding a path to failing makes the backend fail requests to it.
        backend.failing.add("/config-list.json");
        button.performClick();
        waitFor("failure toast", () -> "Failed To Get Config List".equals(ShadowToast.getTextOfLatestToast()));

        // an answer without its "list" fails the same way
        ServiceConfig.configListUrl = backend.url("config.json");
        button.performClick();
        // The toast text is the same as before, so the count, now 2, is what shows that a new
        // toast came.
        waitFor("second failure toast", () -> ShadowToast.shownToastCount() == 2);
        assertEquals("Failed To Get Config List", ShadowToast.getTextOfLatestToast());
    }
}
