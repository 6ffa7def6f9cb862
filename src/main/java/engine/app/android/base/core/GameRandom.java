/*
 * Adds a half-open integer range helper to java.util.Random.
 */
package engine.app.android.base.core;

import java.util.Random;

public class GameRandom extends Random {

    /** A number from min up to but not including max. */
    public int nextRange(int min, int max) {
        // nextInt needs max greater than min; for example, (3, 7) yields 3 to 6.
        return min + nextInt(max - min);
    }
}
