/*
 * A radial Android shader built from two Colors. CLAMP keeps the edge colour beyond the radius, so
 * fills past it stay solid.
 */
package engine.app.android.base.core;

import android.graphics.RadialGradient;
import android.graphics.Shader;

/** A radial gradient from the centre colour out to the edge colour, for Graphics.setPaint. */
public class RoundGradient extends RadialGradient {

    public RoundGradient(float cx, float cy, float radius, Colors centre, Colors edge) {
        super(cx, cy, radius, centre.argb, edge.argb, Shader.TileMode.CLAMP);
    }
}
