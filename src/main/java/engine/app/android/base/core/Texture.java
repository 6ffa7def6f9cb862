/*
 * Decodes a raw resource into a Bitmap through the current game's Resources, so Engine must hold a
 * game before any Texture is made. Width and height come straight from the bitmap.
 */
package engine.app.android.base.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An image from res/raw. */
public class Texture {

    final Bitmap bitmap;

    public Texture(int rawId) {
        bitmap = BitmapFactory.decodeResource(Engine.getGame().getResources(), rawId);
    }

    /** Kept for the callers; on Android the raw ids find the images. */
    public static void setResourcePath(String path) {
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
