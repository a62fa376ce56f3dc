/*
 * Tests the programme guide. The EPG button opens a list with the airing row selected, day headers
 * and the live mark; clicking a row sets the header text, and Back or left closes the list. Other
 * tests check how selectCurrentEpgItem picks the airing row from start times and the server clock,
 * and check the weekday-name lookup.
 */
package com.talterio.android.smarttv.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.ui.api.ServerClock;
import com.talterio.android.smarttv.ui.model.PlaybackSession;
import com.talterio.android.smarttv.ui.utils.WeekdayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EpgTest extends AppTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Calendar months start at 0, hence the +1; the pattern chooses between the row header form
     * and the list header form.
     */
    private String day(Calendar cal, String pattern) {
        return String.format(pattern, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.YEAR), WeekdayUtils.getWeekdayName(activity, cal.get(Calendar.DAY_OF_WEEK)));
    }

    @Test
    public void epgButtonOpensTheDayWithTheAiringRowAndRowsSetTheHeader() throws Exception {
        startActivity();
        waitFor("programmes", () -> activity.epgAdapter.getCount() == backend.epg.length());
        View layout = activity.findViewById(R.id.epgListLayout);
        ListView list = activity.findViewById(R.id.epgList);

        activity.findViewById(R.id.epgLayout).performClick();
        assertEquals(View.VISIBLE, layout.getVisibility());
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(ServerClock.getServerTimeMillis());
        // The backend's rows are expected three hours apart from midnight of the current day, so
        // the airing row is the hour divided by 3: 14:30 gives row 4, the 12:00 row.
        int airing = now.get(Calendar.HOUR_OF_DAY) / 3;
        assertEquals(airing, list.getSelectedItemPosition());
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < backend.epg.length(); i++) {
            View row = activity.epgAdapter.getView(i, null, list);
            // Times wrap every eight rows: row 8 is 00:00 again, and row 9 is 03:00.
            assertEquals(String.format("%02d:00", i * 3 % 24), text(row, R.id.tvEpgTime));
            assertEquals(backend.epg.getJSONObject(i).getString("title"), text(row, R.id.tvEpgTitle));
            // Only the first row of each day has a header: row 0 for today and row 8 for tomorrow.
            String header = i == 0 ? day(now, "%02d/%02d/%04d (%s)") : i == 8 ? day(tomorrow, "%02d/%02d/%04d (%s)") : "";
            assertEquals(header, text(row, R.id.tvEpgHeader));
            assertEquals(i == airing ? activity.getString(R.string.live_now) : "", text(row, R.id.tvEpgLive));
            int colour = activity.getResources().getColor(i == airing ? R.color.green_abc400 : R.color.grey);
            assertEquals(colour, ((TextView) row.findViewById(R.id.tvEpgTitle)).getCurrentTextColor());
        }

        // Clicking row 8 puts tomorrow's date, without parentheses, into the epg_header string
        // shown above the list.
        list.performItemClick(null, 8, 8);
        assertEquals(String.format(activity.getString(R.string.epg_header), day(tomorrow, "%02d/%02d/%04d %s")),
                text(activity.getWindow().getDecorView(), R.id.epgHeader));

        press(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, layout.getVisibility());
        assertNotNull(activity.videoView);
        activity.findViewById(R.id.epgLayout).performClick();
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(View.GONE, layout.getVisibility());
    }

    private static PlaybackSession session(long timestamp) {
        PlaybackSession session = new PlaybackSession();
        session.startTime = timestamp;
        return session;
    }

    /**
     * Idles the main looper so any selection work queued there is done before the position is
     * read.
     */
    private void selectAt(long serverTime) {
        ServerClock.setServerTime(serverTime);
        activity.selectCurrentEpgItem();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void airingRowIsTheOneWhoseRangeHoldsTheServerTime() {
        // The activity is only created and made visible, and is stored in activity so the base
        // class still cancels its timers; the rows here are set by hand.
        activity = Robolectric.buildActivity(MainActivity.class).create().visible().get();
        ListView list = activity.findViewById(R.id.epgList);
        // Rows start at 100000, 200000 and 300000 ms, so row 0 covers [100000, 200000) and row 1
        // covers [200000, 300000).
        List<PlaybackSession> sessions = new ArrayList<>(Arrays.asList(session(100_000), session(200_000), session(300_000)));
        activity.epgAdapter.setItems(sessions);

        selectAt(200_000);
        assertEquals(1, list.getSelectedItemPosition());
        // One millisecond before row 1's start still falls in row 0.
        selectAt(199_999);
        assertEquals(0, list.getSelectedItemPosition());
        // the last row has no end, so a time past its start changes nothing
        selectAt(350_000);
        assertEquals(0, list.getSelectedItemPosition());
        // out of order: the last row that matches wins
        sessions.add(session(100_000));
        sessions.add(session(400_000));
        selectAt(150_000);
        assertEquals(3, list.getSelectedItemPosition());
    }

    @Test
    public void weekdayNamesFollowCalendarNumbering() {
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        int[] names = {R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
                R.string.thursday, R.string.friday, R.string.saturday};
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            // Calendar numbers Sunday as 1, so names[day - 1] lines up; 0 and 8 fall outside the
            // range and give an empty string.
            assertEquals(activity.getString(names[day - 1]), WeekdayUtils.getWeekdayName(activity, day));
        }
        assertEquals("", WeekdayUtils.getWeekdayName(activity, 0));
        assertEquals("", WeekdayUtils.getWeekdayName(activity, 8));
    }
}
