/*
 * Gives every menu button the same look: text in an 18-point font, margins of 16 and 8, and a
 * visible frame.
 */
package engine.app.android.base.core.game;

import engine.app.android.base.core.Button;
import engine.app.android.base.core.Font;

/** The engine's framed menu button. */
public class MenuButton extends Button {

    public MenuButton(String text, int x, int y) {
        super(text, x, y, true, new Font(18));
        setMargin(16, 8);
        setFrameVisible(true);
    }
}
