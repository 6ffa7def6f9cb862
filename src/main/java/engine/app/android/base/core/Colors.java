/*
 * Wraps one packed ARGB int built by Android's Color.argb, with a palette of named constants.
 * Graphics and the gradient classes read the package-private argb field directly. The
 * three-argument constructor makes a fully opaque colour.
 */
package engine.app.android.base.core;

import android.graphics.Color;

public class Colors {

    public static final Colors BLACK = new Colors(0, 0, 0);
    public static final Colors WHITE = new Colors(255, 255, 255);
    public static final Colors CAPTION = new Colors(255, 220, 40);
    public static final Colors ACCENT = new Colors(245, 130, 0);
    public static final Colors BRIGHT = new Colors(255, 250, 170);
    public static final Colors DARK = new Colors(40, 40, 50);
    public static final Colors GLOW = new Colors(255, 150, 0);
    public static final Colors FOREGROUND = new Colors(240, 240, 240);
    public static final Colors BACKGROUND = new Colors(0, 0, 0);

    final int argb;

    public Colors(int r, int g, int b) {
        this(r, g, b, 255);
    }

    public Colors(int r, int g, int b, int a) {
        argb = Color.argb(a, r, g, b);
    }
}
