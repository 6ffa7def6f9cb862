/*
 * Draws one four-pointed glowing star that drifts away from its parent's position, swelling and
 * then shrinking over 20 counts before killing itself.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import engine.app.android.base.core.Colors;
import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.RoundGradient;
import engine.app.android.base.core.game.Effect;

class Spark extends Effect {
    private double posX;
    private double posY;

    Spark( int x, int y) {
        super(0, 0);
        posX = x;
        posY = y;
        // The speed is the start offset divided by 40, so over 20 moves the spark travels half its
        // offset further out. For example, an offset of (20, 0) drifts from 20 to 30.
        speedX = x / 40.0;
        speedY = y / 40.0;
    }

    @Override
    protected void move() {
        posX += speedX;
        posY += speedY;
        if (count == 20) {
            kill();
        }
    }

    @Override
    protected void paint(Graphics g) {
        int[][] points = new int[2][8];
        points[0] = new int[]{0, 1, 4, 1, 0, -1, -4, -1};
        points[1] = new int[]{-7, -1, 0, 1, 7, 1, 0, -1};
        // The scale follows a sine over 9 degrees per count. It peaks at 3 at count 10 and is
        // exactly 0 only at count 0, where nothing is drawn.
        double angle = 9 * count;
        angle = Math.toRadians(angle);
        double scale = Math.sin(angle) * 3;
        if (scale == 0) return;
        for (int i = 0; i < points[0].length; i++) {
            // The compound assignment truncates back to int, so a tip of 4 at scale 3 becomes 12.
            points[0][i] *= scale;
            points[1][i] *= scale;
            points[0][i] += x + posX;
            points[1][i] += y + posY;
        }
        // The glow radius is four times the current scale, taken as positive.
        g.setPaint( new RoundGradient((float) (x + posX), (float) (y + posY), (float) Math.abs( scale * 4 ), Colors.BRIGHT, Colors.GLOW) );
        g.fillPolygon(points[0], points[1]);
        g.setPaint( null );
    }

}
