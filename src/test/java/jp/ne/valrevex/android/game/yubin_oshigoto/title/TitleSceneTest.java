/*
 * Builds a second TitleScene after MainActivity has set the game up, and steps it by hand. The
 * media info provider records every data source asked for, so openings counts how many times the
 * opening track was loaded.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto.title;

import engine.app.android.base.core.AppInfo;
import jp.ne.valrevex.android.game.yubin_oshigoto.MainActivity;
import jp.ne.valrevex.android.game.yubin_oshigoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The title scene's states, its skip, and the opening music. */
@RunWith(RobolectricTestRunner.class)
public class TitleSceneTest {

    static final int INTRO = 0, BACKGROUND = 1, TITLE = 2, HELP = 3;
    final List<DataSource> played = new ArrayList<>();

    TitleScene launch() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        Robolectric.buildActivity(MainActivity.class).setup();
        // Made after setup, because a Stage takes Engine.getGame() when it is built.
        return new TitleScene();
    }

    void steps(TitleScene scene, int n) {
        for (int i = 0; i < n; i++) {
            scene.step();
        }
    }

    int openings() {
        DataSource opening = DataSource.toDataSource("android.resource://" + AppInfo.getPackageName() + "/" + R.raw.b5thsorrow);
        return Collections.frequency(played, opening);
    }

    @Test
    public void theStoryStartsTheOpeningOnceAndEndsInTheTitle() {
        TitleScene scene = launch();
        // 125 steps pass the intro without starting the opening. 60 more steps start it once, and
        // 800 more reach the title without starting it again.
        steps(scene, 125);
        assertEquals(BACKGROUND, scene.state);
        assertEquals(0, openings());
        steps(scene, 60);
        assertEquals(1, openings());
        steps(scene, 800);
        assertEquals(TITLE, scene.state);
        assertEquals(1, openings());
    }

    @Test
    public void aTouchSkipsToTheTitleAndHiddenButtonsAreNotHit() {
        TitleScene scene = launch();
        // A touch during the intro asks for the title instead of finishing the scene; the change
        // lands at the next step, which also starts the opening.
        scene.onTouch(400, 333, 0);
        assertFalse(scene.isFinished());
        scene.step();
        assertEquals(TITLE, scene.state);
        assertEquals(1, openings());
        scene.onTouch(400, 460, 0);
        scene.step();
        assertEquals(HELP, scene.state);
        // In HELP the start button is hidden, so this touch changes nothing.
        scene.onTouch(400, 333, 0);
        scene.step();
        assertEquals(HELP, scene.state);
        assertFalse(scene.isFinished());
        scene.onTouch(400, 460, 0);
        scene.step();
        assertEquals(TITLE, scene.state);
        scene.onTouch(400, 333, 0);
        // On the title, the start button ends the scene at once, with no step needed.
        assertTrue(scene.isFinished());
    }
}
