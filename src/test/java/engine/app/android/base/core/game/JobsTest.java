/*
 * Runs MainActivity under Robolectric and drives the real game through its main looper at 16 ms
 * per frame, tapping the view through an 800 x 500 logical screen. Every MediaPlayer created is
 * recorded, so the tests can check which music plays. The helpers toPlay and toResult take the
 * game from the title scene through phases 1 and 2 to phase 4; these phase numbers are the ones
 * the asserts read from game.phase.
 */
package engine.app.android.base.core.game;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import engine.app.android.base.core.AppInfo;
import engine.app.android.base.core.Engine;
import engine.app.android.base.core.TextResources;
import jp.ne.valrevex.android.game.yubin_oshigoto.MainActivity;
import jp.ne.valrevex.android.game.yubin_oshigoto.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the game, from MainActivity's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-hdpi")
public class JobsTest {

    /**
     * The title scene's state numbers, as the asserts read them.
     */
    static final int INTRO = 0, BACKGROUND = 1, TITLE = 2, HELP = 3;

    ActivityController<MainActivity> controller;
    GameBase game;
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void launch() {
        Locale.setDefault(Locale.ENGLISH);
        // Every data source reports a length of 60000 ms and no prepare delay, so the shadow
        // players can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Collects the players in creation order; music() checks the last one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = Engine.getGame();
        // A fixed seed makes the spawned items the same on every run.
        game.random.setSeed(1);
    }

    void frames(int n) {
        // Runs every main-looper task that falls due within n frames of 16 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
    }

    /** Taps the view where the 800 x 500 logical screen has (x, y). */
    void tap(int x, int y) {
        // The logical screen is fitted with letterboxing. For a 960 x 465 view the scale is
        // min(1.2, 0.93) = 0.93, so the logical screen is 744 wide with 108 left over on each
        // side. tap(400, 250) then lands at (480, 232.5).
        float scale = Math.min(game.getWidth() / 800f, game.getHeight() / 500f);
        float px = (game.getWidth() - 800 * scale) / 2 + x * scale;
        float py = (game.getHeight() - 500 * scale) / 2 + y * scale;
        // Sends a down and then an up at the same spot, then runs one frame for the game to act on
        // them.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
        }
        frames(1);
    }

    /** The last music started, playing now. */
    MediaPlayer music(int rawId) {
        MediaPlayer m = players.get(players.size() - 1);
        // The source must be this raw resource URI, so a track other than rawId fails here.
        assertEquals(DataSource.toDataSource("android.resource://" + AppInfo.getPackageName() + "/" + rawId),
                shadowOf(m).getDataSource());
        return m;
    }

    Stage scene() {
        return game.sceneManager.scene;
    }

    void toPlay() {
        // The first tap skips the title scene's story to its title, as TitleSceneTest shows for a
        // touch during the intro.
        tap(10, 10);
        // (400, 333) starts the run, and (400, 250) then starts play.
        tap(400, 333);
        assertEquals(1, game.phase);
        tap(400, 250);
        assertEquals(2, game.phase);
    }

    void toResult() {
        // Waits up to 100 rounds of 10 frames, about 16 s of game time, for phase 4.
        for (int i = 0; i < 100 && game.phase != 4; i++) {
            frames(10);
        }
        assertEquals(4, game.phase);
    }

    @Test
    public void launchLaysOutTheBannerAndTheGameAndLogsTheFailedAd() {
        LinearLayout layout = controller.get().findViewById(R.id.main_layout);
        View ad = layout.getChildAt(0);
        assertSame(game, layout.getChildAt(1));
        // The banner and the game share the layout's whole height.
        assertEquals(layout.getHeight(), ad.getHeight() + game.getHeight());
        assertTrue(ad.getHeight() > 0);
        assertTrue(ShadowLog.getLogsForTag("example_dev").stream()
                .anyMatch(l -> l.msg.startsWith("receive ad failed")));
        // The host has no Play services: the provider update fails, and that is only logged.
        assertTrue(ShadowLog.getLogsForTag("example_dev").stream()
                .anyMatch(l -> l.msg.equals("SSL handshake error")));
    }

    @Test
    public void titleSceneShowsTheIntroThenTheStoryThenTheTitle() {
        assertEquals(INTRO, scene().state);
        frames(125);
        assertEquals(BACKGROUND, scene().state);
        frames(810);
        assertEquals(TITLE, scene().state);
        assertTrue(music(R.raw.b5thsorrow).isPlaying());
        assertEquals(0, game.phase);
    }

    @Test
    public void helpOpensTheHowToPlayPageAndBackReturns() {
        tap(10, 10);
        tap(400, 460);
        assertEquals(HELP, scene().state);
        tap(400, 460);
        assertEquals(TITLE, scene().state);
    }

    @Test
    public void startResetsTheRunAndATapStartsPlay() {
        tap(10, 10);
        tap(400, 333);
        assertEquals(1, game.phase);
        frames(30);
        // After 30 frames in phase 1, the postman still sits at its start point.
        assertEquals(-1000, game.postman.getX());
        assertEquals(-1420, game.postman.getY());
        tap(400, 250);
        assertEquals(2, game.phase);
        assertTrue(music(R.raw.escape).isPlaying());
        frames(30);
        // The postman moves right once play begins.
        assertTrue(game.postman.getX() > -1000);
    }

    @Test
    public void playSlidesLaunchesFliesAndLandsWithItemsOnTheWay() {
        toPlay();
        frames(150);
        // A tap after 150 frames sends the postman off, and its vertical speed turns negative.
        tap(400, 250);
        assertTrue(game.postman.getSpeedY() < 0);
        boolean spawned = false;
        for (int i = 0; i < 300 && game.phase == 2; i++) {
            frames(5);
            spawned |= !game.objects.isEmpty();
            // The camera's x follows the postman's x every 5 frames while play lasts.
            assertEquals(game.postman.getX(), (int) game.getViewCamera().getX());
        }
        assertTrue(spawned);
        for (int i = 0; i < 300 && game.phase == 2; i++) {
            frames(10);
        }
        assertEquals(4, game.phase);
        // The run ends in phase 4 with the postman stopped.
        assertEquals(0, game.postman.getSpeedX(), 0);
    }

    @Test
    public void resultOffersRetryResetAndShare() {
        toPlay();
        toResult();
        assertTrue(music(R.raw.jingle04).isPlaying());
        int x = game.postman.getX();
        // The result buttons sit 70 to either side of the centre at y 375. The right one shares,
        // the left one retries, and the centre one goes back to the title.
        tap(400 + 70, 375);
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text carries the distance as the postman's x followed by m.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(x + "m"));
        tap(400 - 70, 375);
        // One more frame runs before the retry shows as phase 1.
        frames(1);
        assertEquals(1, game.phase);
        tap(400, 250);
        toResult();
        tap(400, 375);
        assertEquals(0, game.phase);
        // Back at the title, the scene starts again from its intro.
        assertEquals(INTRO, scene().state);
    }

    @Test
    public void pauseStopsTheLoopAndTheMusicAndResumeRestartsThem() {
        tap(10, 10);
        MediaPlayer opening = music(R.raw.b5thsorrow);
        controller.pause();
        assertFalse(opening.isPlaying());
        int timer = scene().timer;
        frames(30);
        // While the activity is paused, no frame steps the scene.
        assertEquals(timer, scene().timer);
        controller.resume();
        assertTrue(opening.isPlaying());
        frames(30);
        // At least 21 of the 30 frames after resume stepped the scene.
        assertTrue(scene().timer > timer + 20);
        assertTrue(game.meterLabel.contains(10, 85));
        timer = scene().timer;
        // After stop and destroy, the loop stays halted.
        controller.pause().stop().destroy();
        frames(30);
        assertEquals(timer, scene().timer);
    }

    @Test
    public void restoreRebuildsTheTextsOnlyWhenTheLanguageChanged() {
        TextResources texts = Engine.getTextResources();
        controller.pause().resume();
        // With the locale unchanged, the same text resources are kept; after a new locale, resume
        // builds new ones.
        assertSame(texts, Engine.getTextResources());
        Locale.setDefault(Locale.JAPANESE);
        controller.pause().resume();
        assertNotSame(texts, Engine.getTextResources());
    }
}
