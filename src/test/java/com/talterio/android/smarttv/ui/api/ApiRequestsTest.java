/*
 * Calls the static helpers of ApiRequests and ServerClock directly, without the app's screens:
 * request signing, query encoding, parsing EPG and video JSON into ApiRequests' shared static
 * lists, and the advance of the server clock. Before each test, the "align" value of the backend's
 * app config is copied into ServiceConfig. Because the lists are shared, the EPG test clears its
 * list first and the video test finds its rows by ids of its own.
 */
package com.talterio.android.smarttv.ui.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talterio.android.smarttv.main.config.ServiceConfig;
import com.talterio.android.smarttv.ui.activities.AppTestBase;
import com.talterio.android.smarttv.ui.model.PlaybackSession;
import com.talterio.android.smarttv.ui.model.PlayerEvent;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Extends AppTestBase for its reset of the key that sign() uses. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest extends AppTestBase {

    @Before
    public void alignAsTheConfigGivesIt() throws Exception {
        ServiceConfig.align = backend.app.getString("align");
    }

    /**
     * Pairs up alternating names and values, so params("b", "y", "a", "x") gives [b=y, a=x]. An
     * odd count throws ArrayIndexOutOfBoundsException on the last name.
     */
    private static List<NameValuePair> params(String... namesAndValues) {
        List<NameValuePair> list = new ArrayList<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            list.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
        }
        return list;
    }

    @Test
    public void signDropsTheLeadingSlashSortsValuesByNameAndEndsWithTheTimestamp() {
        String signature = ApiRequests.sign("a/b", "123", params("b", "y", "a", "x"));
        assertTrue(signature.matches("[0-9a-f]{32}"));
        // A leading slash on the path and the order of the pairs make no difference, but swapping
        // values between names does.
        assertEquals(signature, ApiRequests.sign("/a/b", "123", params("b", "y", "a", "x")));
        assertEquals(signature, ApiRequests.sign("a/b", "123", params("a", "x", "b", "y")));
        assertNotEquals(signature, ApiRequests.sign("a/b", "123", params("a", "y", "b", "x")));
        // names are left out and nothing separates the path from the values
        assertEquals(ApiRequests.sign("a/b", "1", params("n", "xy")), ApiRequests.sign("a/bx", "1", params("n", "y")));
        // the timestamp neither leads nor follows the values: it comes last, after the key
        assertNotEquals(ApiRequests.sign("ab", "1", params()), ApiRequests.sign("b", "1a", params()));
        assertNotEquals(ApiRequests.sign("a", "12", params("n", "x")), ApiRequests.sign("a", "2", params("n", "x1")));
    }

    @Test
    public void buildQueryEncodesEachPairInListOrderAndSigningSortsTheList() {
        assertEquals("", ApiRequests.buildQuery(params()));
        // Pairs keep list order (b before aé) and are form-encoded as UTF-8: é becomes %C3%A9, a
        // space becomes +, and & and = inside a value become %26 and %3D, so they cannot split the
        // query.
        assertEquals("b=1&a%C3%A9=x+y%26z%3D", ApiRequests.buildQuery(params("b", "1", "aé", "x y&z=")));
        List<NameValuePair> list = params("lim", "1", "ofs", "0", "ki", "17", "lang", "zh-Hant");
        // sign sorts by name the very list it is given, so a query built after signing reads ki,
        // lang, lim, ofs. Built before signing, it would keep the order given.
        ApiRequests.sign("list/getLive", "1", list);
        assertEquals("ki=17&lang=zh-Hant&lim=1&ofs=0", ApiRequests.buildQuery(list));
    }

    @Test
    public void parseEpgMarksADateHeaderWhereTheDayChanges() throws Exception {
        Calendar evening = Calendar.getInstance();
        // the 1st, the day of month of time 0
        evening.set(2026, Calendar.MARCH, 1, 22, 0, 0);
        long start = evening.getTimeInMillis() / 1000;
        StringBuilder epg = new StringBuilder("{\"epg\":[");
        // Four hourly programmes from 22:00 on the day set above. The first two fall on that day
        // and the last two on the next; start_time is in seconds.
        for (int i = 0; i < 4; i++) {
            epg.append(i == 0 ? "" : ",").append("{\"title\":\"P").append(i).append("\",\"start_time\":").append(start + i * 3600).append('}');
        }
        // epgList is static and shared, so it is emptied first and only these four rows are
        // counted.
        ApiRequests.epgList.clear();
        ApiRequests.parseEpg(epg.append("]}").toString());

        // A header is expected on the first row and again at the 00:00 row, where the day changes.
        boolean[] headers = {true, false, true, false};
        assertEquals(4, ApiRequests.epgList.size());
        for (int i = 0; i < 4; i++) {
            PlaybackSession session = (PlaybackSession) ApiRequests.epgList.get(i);
            assertEquals("P" + i, session.title);
            assertEquals((start + i * 3600) * 1000, session.startTime);
            assertEquals("row " + i, headers[i], session.showDate);
        }
    }

    /**
     * Builds a "videos" array from triples of id, title and category. The id is written unquoted
     * as a number; level, permission and thumbnail are fixed.
     */
    private static String videos(String... idsTitlesCategories) {
        StringBuilder json = new StringBuilder("{\"videos\":[");
        for (int i = 0; i < idsTitlesCategories.length; i += 3) {
            json.append(i == 0 ? "" : ",").append("{\"video_id\":").append(idsTitlesCategories[i])
                    .append(",\"title\":\"").append(idsTitlesCategories[i + 1])
                    .append("\",\"video_level\":1,\"permission_level\":0,\"category\":\"").append(idsTitlesCategories[i + 2])
                    .append("\",\"thumbnail\":\"t.png\"}");
        }
        return json.append("]}").toString();
    }

    private static int indexOf(long id) {
        List<?> videos = ApiRequests.getVideos();
        for (int i = 0; i < videos.size(); i++) {
            if (((PlayerEvent) videos.get(i)).videoId == id) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void parseVideosReplacesARepeatedIdInPlaceAndStopsAtAnUnknownCategory() throws Exception {
        // 9001 comes twice. The second entry must replace the first where it stands, so 9001 stays
        // before 9002 but now has the title A2 and the category PRODUCT.
        ApiRequests.parseVideos(videos("9001", "A", "LIVE", "9002", "B", "DRAMA", "9001", "A2", "PRODUCT"));
        assertTrue(indexOf(9001) >= 0 && indexOf(9001) < indexOf(9002));
        PlayerEvent first = (PlayerEvent) ApiRequests.getVideos().get(indexOf(9001));
        assertEquals("A2", first.title);
        assertEquals(VideoCategory.PRODUCT, first.category);

        // "live" in lower case is not a VideoCategory name, so parsing stops there with
        // IllegalArgumentException. 9101, which comes before it, is kept; 9102 and 9103 are never
        // added, and JSON without "videos" throws JSONException.
        assertThrows(IllegalArgumentException.class,
                () -> ApiRequests.parseVideos(videos("9101", "C", "LIVE", "9102", "D", "live", "9103", "E", "LIVE")));
        assertTrue(indexOf(9101) >= 0);
        assertEquals(-1, indexOf(9102));
        assertEquals(-1, indexOf(9103));
        assertThrows(JSONException.class, () -> ApiRequests.parseVideos("{}"));
    }

    @Test
    public void serverClockRunsOnFromTheSyncByElapsedTime() {
        // The server time is set to 1,000,000,000 ms and Robolectric's clock is moved on by 5,500
        // ms, giving 1,000,005,500 ms. getTimestamp truncates this to whole seconds: 1,000,005,500
        // / 1000 = 1000005.
        ServerClock.setServerTime(1_000_000_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_500));
        assertEquals(1_000_005_500L, ServerClock.getServerTimeMillis());
        assertEquals("1000005", ApiRequests.getTimestamp());
    }
}
