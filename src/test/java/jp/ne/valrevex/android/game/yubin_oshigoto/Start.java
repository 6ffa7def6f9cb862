/*
 * Runs the app with Robolectric's native graphics, so the saved picture has real pixels. Each
 * whitespace-separated step of the script either runs frames or sends touches, and every touch
 * event is followed by one frame. An empty or missing play property runs nothing, and the picture
 * is then taken right after setup.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs MainActivity under Robolectric as the host does, on a landscape phone.
 * -Dplay="120 480,300 60": a number runs that many frames, x,y taps the game view there (pixels of
 * the saved picture), x,y,down presses there and x,y,up lets go. The game view is then saved as
 * -Dshot (default target/screen.png). Logs and started activities are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-hdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Routes the Android logs to standard output, so they show among the printed lines.
        ShadowLog.stream = System.out;
        // The host tells its media player how long the music is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the main layout is the game view; child 0 is the banner.
        View view = ((ViewGroup) activity.findViewById(R.id.main_layout)).getChildAt(1);
        // For "120 480,300 60": run 120 frames, send a down and an up at (480, 300) with a frame
        // after each, then run 60 frames.
        for (String step : System.getProperty("play", "").trim().split("\\s+")) {
            String[] p = step.split(",");
            // An empty property splits into one empty step, which this skips.
            if (p.length == 1 && !step.isEmpty()) {
                frames(Integer.parseInt(step));
            } else if (p.length > 1) {
                // x,y sends both events, x,y,down only the press and x,y,up only the release, so a
                // press can be held across frames.
                if (!step.endsWith(",up")) {
                    touch(view, MotionEvent.ACTION_DOWN, p);
                    frames(1);
                }
                if (!step.endsWith(",down")) {
                    touch(view, MotionEvent.ACTION_UP, p);
                    frames(1);
                }
            }
            // Read after every step, so each started activity is printed once, next to the step
            // that caused it.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("started " + started + (inner == null ? "" : ": " + inner.getStringExtra(Intent.EXTRA_TEXT)));
            }
        }
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        String file = System.getProperty("shot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + view.getWidth() + "x" + view.getHeight() + ")");
    }

    private static void frames(int n) {
        for (int i = 0; i < n; i++) {
            // 1000 / 60 is 16 in integer arithmetic, so 60 frames advance 960 ms.
            ShadowLooper.idleMainLooper(1000 / 60, TimeUnit.MILLISECONDS);
        }
    }

    private static void touch(View view, int action, String[] p) {
        long now = SystemClock.uptimeMillis();
        // The coordinates go to the view as given, with no logical-screen mapping, and each event
        // takes a fresh uptime.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(p[0]), Float.parseFloat(p[1]), 0));
    }
}
