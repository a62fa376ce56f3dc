/*
 * The start command's host (see README): starts the backend replacement, points
 * ServiceConfig.configUrl and ComScoreTracker.BEACON_URL at it and lets Robolectric start
 * MyApplication and MainActivity as Android would. It runs the main looper until the video plays
 * or a message shows (30 s at most), plays the player's part once the video is set (prepared),
 * prints the comScore beacon that the replacement got and what the screen shows, and writes
 * target/screen.png. Run it with: mvn -B -q test -Dtest=StartApp
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.talterio.android.smarttv.R;
import com.talterio.android.smarttv.main.config.ServiceConfig;
import com.talterio.android.smarttv.ui.activities.MainActivity;
import com.talterio.android.smarttv.ui.analytics.ComScoreTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer();
        ServiceConfig.configUrl = backend.url("config.json");
        ReflectionHelpers.setStaticField(ComScoreTracker.class, "BEACON_URL", backend.url("p"));
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoView video = activity.findViewById(R.id.videoview);
        String connecting = activity.getString(R.string.video_connecting);
        runUntil(30000, () -> shadowOf(video).getVideoPath() != null
                || (dialog() != null && !text(dialog(), R.id.tvMessage).equals(connecting)));
        if (shadowOf(video).getVideoPath() != null) {
            // Robolectric's VideoView only records the path and never prepares it, so nothing
            // calls this listener as a device would; the harness calls it itself with a fresh
            // MediaPlayer that has loaded no stream.
            shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
            System.out.println("video: " + shadowOf(video).getVideoPath() + " playing=" + video.isPlaying());
            runUntil(10000, () -> backend.requests.stream().anyMatch(r -> r.startsWith("GET /p ")));
            backend.requests.stream().filter(r -> r.startsWith("GET /p ")).forEach(r -> System.out.println("beacon: " + r));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("message: " + text(dialog, R.id.tvMessage));
            for (int id : new int[] {R.id.btnButtonLeft, R.id.btnButtonRight}) {
                View button = dialog.findViewById(id);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    System.out.println("button: " + text(dialog, id));
                }
            }
        }
        ListView epg = activity.findViewById(R.id.epgList);
        for (int i = 0; i < epg.getAdapter().getCount(); i++) {
            View row = epg.getAdapter().getView(i, null, epg);
            System.out.println("epg: " + text(row, R.id.tvEpgHeader) + " " + text(row, R.id.tvEpgTime)
                    + " " + text(row, R.id.tvEpgTitle) + " " + text(row, R.id.tvEpgLive));
        }
        ShadowLog.getLogsForTag("Tracker").forEach(log -> System.out.println("analytics: " + log.msg));

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
        backend.stop();
    }

    /** Runs the main looper until the condition holds or the time is up. */
    private static void runUntil(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            // idle() runs only main-looper messages already due on Robolectric's own clock, which
            // real sleeping does not move, unlike a device; delayed posts wait until idleFor below
            // moves that clock 500 ms.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Dialog dialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                return dialog;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
