/*
 * Rounds doubles with Math.round, so halves go toward positive infinity.
 */
package engine.app.android.base.core;

public class MathUtil {

    /** Rounds to the nearest int, e.g. 2.5 gives 3 and -2.5 gives -2. */
    public static int toInt(double v) {
        return (int) Math.round(v);
    }
}
