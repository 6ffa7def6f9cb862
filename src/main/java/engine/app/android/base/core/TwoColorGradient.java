/*
 * A linear Android shader between two points. CLAMP extends the end colours beyond the segment.
 */
package engine.app.android.base.core;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/** A linear gradient from c0 at (x0, y0) to c1 at (x1, y1), for Graphics.setPaint. */
public class TwoColorGradient extends LinearGradient {

    public TwoColorGradient(float x0, float y0, Colors c0, float x1, float y1, Colors c1) {
        super(x0, y0, x1, y1, c0.argb, c1.argb, Shader.TileMode.CLAMP);
    }
}
