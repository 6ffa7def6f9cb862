/*
 * Tests the game's own postman, taken from getMine after MainActivity has started and reset, by
 * calling update by hand without the game loop. The asserts fix its flight numbers: gravity of
 * 0.05 per update, a bounce that takes a horizontal speed of 10 down to 8 and turns the falling
 * speed plus gravity into a quarter of it upward, and the push of each item kind.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import engine.app.android.base.core.Engine;
import engine.app.android.base.core.SpriteList;
import engine.app.android.base.core.game.Entity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The postman's states, bounce, poses, trajectory and the items' kinds. */
@RunWith(RobolectricTestRunner.class)
public class PostmanSpriteTest {

    PostmanSprite postman;

    @Before
    public void launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        postman = (PostmanSprite) Engine.getGame().getMine();
        postman.reset();
    }

    /** In flight at (0, -1000) with speed (vx, 0). */
    void fly(double vx) {
        // launch(0) puts the postman in flight; the position and speed are then overwritten, so
        // every test starts the same.
        postman.launch(0);
        postman.setXY(0, -1000);
        postman.setSpeed(vx, 0);
    }

    @Test
    public void slidesFliesBouncesOnceThenSlidesToAStopAndDies() {
        assertFalse(postman.isAirborne());
        // The postman slides right until x passes 0, and one more update leaves the ground.
        while (postman.getX() <= 0) {
            postman.update(null);
        }
        postman.update(null);
        assertTrue(postman.isAirborne());

        postman.setXY(100, -30);
        postman.setSpeed(10, 8);
        // Moving down at 8 from (100, -30), this update bounces. Gravity first makes the speed
        // 8.05, which is reversed and quartered to -2.0125, while the horizontal speed drops to 8.
        postman.update(null);
        assertEquals(8, postman.getSpeedX(), 1e-9);
        assertEquals(-8.05 / 4, postman.getSpeedY(), 1e-9);

        int steps = 0;
        while (!postman.isDead()) {
            postman.update(null);
            steps++;
        }
        assertEquals(0, postman.getSpeedX(), 0);
        assertEquals(0, postman.getHeight());
        // Stopping and dying take more than 130 updates after the bounce.
        assertTrue(steps > 50 + 80);
    }

    @Test
    public void holdingChangesThePoseOnlyInFlight() {
        postman.setHold(true);
        // On the ground, holding leaves the idle pose.
        assertSame(postman.idleOffsets, postman.offsets);
        fly(5);
        assertSame(postman.flapOffsets, postman.offsets);
        postman.setHold(true);
        assertSame(postman.altOffsets, postman.offsets);
        postman.setHold(false);
        assertSame(postman.flapOffsets, postman.offsets);
        postman.setAltHold(true);
        assertSame(postman.enemyOffsets, postman.offsets);
    }

    @Test
    public void predictYFollowsTheFlightGravity() {
        fly(10);
        // Ten steps of 10: y gains 0.05 * (0 + 1 + ... + 9) = 2.25.
        assertEquals(-998, postman.predictY(100));
        // predictY(0) is the current y.
        assertEquals(-1000, postman.predictY(0));
    }

    @Test
    public void eachItemKindIsHitOnceWithItsPush() {
        // The expected speeds after one hit from a speed of (5, 0), each including 0.05 of
        // gravity. Kind 0 pushes up by 6. Kind 1 adds 0.5 across and pushes up by 8. Kind 2 pushes
        // down by 3. Kind 3 slows the horizontal speed to 3.
        double[][] speeds = {{5, -5.95}, {5.5, -7.95}, {5, 3.05}, {3, 0.05}};
        for (int kind = 0; kind < 4; kind++) {
            fly(5);
            SpriteList<Entity> items = new SpriteList<>();
            items.add(new ObjectSprite(5, -1000, kind));
            // This item, far away at x 300, stays, so the list ends with one item.
            items.add(new ObjectSprite(300, -1000, kind));
            postman.update(items);
            assertEquals(1, items.size());
            assertEquals(speeds[kind][0], postman.getSpeedX(), 1e-9);
            assertEquals(speeds[kind][1], postman.getSpeedY(), 1e-9);
            assertTrue(postman.isAirborne());
        }
        fly(1);
        SpriteList<Entity> items = new SpriteList<>();
        items.add(new ObjectSprite(1, -1000, 3));
        postman.update(items);
        // From a speed of 1, kind 3 leaves 0, not a negative speed.
        assertEquals(0, postman.getSpeedX(), 0);
    }
}
