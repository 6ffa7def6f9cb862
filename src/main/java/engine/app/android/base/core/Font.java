/*
 * Pairs an Android Typeface style with a text size in pixels. Graphics.setFont reads both
 * package-private fields.
 */
package engine.app.android.base.core;

import android.graphics.Typeface;

public class Font {

    public static final int PLAIN = Typeface.NORMAL;
    public static final int BOLD = Typeface.BOLD;

    final int style;
    final int size;

    public Font(int size) {
        this(PLAIN, size);
    }

    public Font(int style, int size) {
        this.style = style;
        this.size = size;
    }
}
