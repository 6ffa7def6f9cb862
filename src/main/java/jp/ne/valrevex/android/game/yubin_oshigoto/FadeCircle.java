/*
 * Draws a filled circle in a given colour that grows by 3 pixels per move and fades out, killing
 * itself once the radius passes 120.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import engine.app.android.base.core.Colors;
import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.game.Effect;

class FadeCircle extends Effect {
    private int radius;
    private int red;
    private int green;
    private int blue;

    FadeCircle(int red, int green, int blue) {
        super(0, 0);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected void move() {
        // Starting from 0, the radius passes 120 after 41 moves (at radius 123), and the effect is
        // killed on that move.
        radius += 3;
        if (120 < radius) {
            kill();
        }
    }

    @Override
    protected void paint(Graphics g) {
        // The alpha falls by 6 per count and is clamped at 0, so a fully faded circle draws as
        // transparent rather than with a wrapped alpha.
        int alpha = 255 - count * 6;
        if (alpha < 0) {
            alpha = 0;
        }
        g.setColor(new Colors(red, green, blue, alpha));
        g.fillOval( x - radius, y - radius, radius * 2, radius * 2);
    }

}
