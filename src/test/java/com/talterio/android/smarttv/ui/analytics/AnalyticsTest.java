/*
 * Checks the analytics the app sends. The first test drives start-up and playback through the base
 * class, then reads the hits the Tracker stub logs under its tag and the requests kept by the base
 * class's backend. The second points ComScoreTracker's private BEACON_URL at a local HTTP server
 * of its own, sends one beacon per content type and checks each query. It puts the old address
 * back in a finally block so later tests are not redirected.
 */
package com.talterio.android.smarttv.ui.analytics;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.google.android.gms.analytics.Tracker;
import com.sun.net.httpserver.HttpServer;
import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.main.application.MyApplication;
import com.talterio.android.smarttv.ui.activities.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends AppTestBase {

    @Test
    public void connectAndPlayEventsReachOneTrackerPerId() throws Exception {
        playAndPrepare();

        Tracker tracker = MyApplication.getInstance().getTracker(TrackerId.GLOBAL_TRACKER);
        // A second lookup must give the very same object, so trackers are kept per id.
        assertSame(tracker, MyApplication.getInstance().getTracker(TrackerId.GLOBAL_TRACKER));
        List<String> hits = ShadowLog.getLogsForTag(Tracker.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
        // The Tracker stub logs "config=<resource> screen=<name> hit=<map>", so every hit must
        // come from the R.xml.global_tracker tracker while MainActivity is the screen. An empty
        // log also passes this check.
        assertTrue(hits.stream().allMatch(hit -> hit.startsWith("config=" + R.xml.global_tracker + " screen=MainActivity ")));
        String[] chain = {"API: Server Config", "Check Version", "API: getTime", "API: getToken", "API: EPG",
                "API: getLive", "API: getPlayList", "Native Video"};
        for (String category : chain) {
            assertTrue(category, eventSent(category, category.equals("Native Video") ? "Start" : "N/A"));
        }
        // The fragment is written as a Java map prints itself ("c3=Live, c5=03, ..."), so the kept
        // request must list these values next to each other and in this order.
        waitFor("Live beacon", () -> backend.requests.stream().anyMatch(request -> request.startsWith("GET /p ")
                && request.contains("c3=Live, c5=03, c10=00-00, cv=2.0, m=")));
    }

    @Test
    public void comScoreBeaconCarriesTheValuesOfEachContentType() throws Exception {
        BlockingQueue<String> beacons = new LinkedBlockingQueue<>();
        HttpServer beaconServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        beaconServer.createContext("/p", exchange -> {
            // The -1 sends no body. The beacon is queued only after the reply, which hands it from
            // the server thread to the test's poll.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            beacons.add(exchange.getRequestHeaders().getFirst("User-Agent") + " " + exchange.getRequestURI().getRawQuery());
        });
        beaconServer.start();
        String beaconUrl = ReflectionHelpers.getStaticField(ComScoreTracker.class, "BEACON_URL");
        ReflectionHelpers.setStaticField(ComScoreTracker.class, "BEACON_URL", "http://127.0.0.1:" + beaconServer.getAddress().getPort() + "/p");
        try {
            startActivity();
            String userAgent = new WebView(activity).getSettings().getUserAgentString();
            String common = "&c1=1&c2=COMSCORE_CLIENT_ID";
            // VAST and BurnIn share the Advertising values; only Live and Program add c10.
            String[][] expected = {
                    {"VAST", common + "&c3=Advertising&c5=09"},
                    {"BurnIn", common + "&c3=Advertising&c5=09"},
                    {"Live", common + "&c3=Live&c5=03&c10=00-00"},
                    {"Product", common + "&c3=ProductVideo&c5=02"},
                    {"Program", common + "&c3=Program&c5=03&c10=00-00"}};
            for (String[] type : expected) {
                ComScoreTracker.send(activity, ContentType.valueOf(type[0]));
                String beacon = beacons.poll(10, TimeUnit.SECONDS);
                // Pattern.quote keeps the user agent and the fixed fields literal, and m may be
                // any integer, even a negative one. A null from a timed-out poll throws here and
                // fails the test.
                assertTrue(type[0] + ": " + beacon, beacon.matches(java.util.regex.Pattern.quote(userAgent + " " + type[1]) + "&cv=2\\.0&m=-?\\d+"));
            }
        } finally {
            ReflectionHelpers.setStaticField(ComScoreTracker.class, "BEACON_URL", beaconUrl);
            beaconServer.stop(0);
        }
    }
}
