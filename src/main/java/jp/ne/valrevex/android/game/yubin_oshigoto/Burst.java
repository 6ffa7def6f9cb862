/*
 * Draws a short-lived orange burst made of five twelve-pointed stars that fly outward together
 * from the effect's position and fade as they go. The effect kills itself once its count reaches
 * 20.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import engine.app.android.base.core.Colors;
import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.MathUtil;
import engine.app.android.base.core.game.Effect;

class Burst extends Effect {
    Burst() {
        super(0, 0);
    }

    @Override
    protected void move() {
        if (count == 20) {
            kill();
        }
    }

    @Override
    protected void paint(Graphics g) {
        // A star template centred on the origin: row 0 holds the x coordinates and row 1 the y
        // coordinates. The tips alternate between radius 20 and radius 16, and with 12 points each
        // step is exactly 30 degrees.
        int[][] points = new int[2][12];
        for (int i = 0; i < points[0].length; i++) {
            double r = 360 * i / points[0].length;
            r = Math.toRadians(r);
            double len = 20;
            if (i % 2 != 0) {
                len = 16;
            }
            points[0][i] = MathUtil.toInt(len * Math.cos(r));
            points[1][i] = MathUtil.toInt(len * Math.sin(r));
        }
        // The alpha drops by 5 per count, so it is 155 by count 20 and never reaches the clamp in
        // that span.
        int alpha = 255 - count * 5;
        if (alpha < 0) {
            alpha = 0;
        }
        g.setColor(new Colors(255, 120, 0, alpha));

        // Each star sits count*4 pixels out along one of the angles 120, 150, 180, 210 and 240
        // degrees. For example, at count 10 the 180-degree star is 40 pixels to the left.
        double len = count * 4;
        for (int k = 0; k < 5; k++) {
            double r = 120 + k * 30;
            r = Math.toRadians(r);
            double absX = len * Math.cos(r);
            double absY = len * Math.sin(r);
            for (int i = 0; i < points[0].length; i++) {
                // The shared template is shifted in place to the star's position for the fill.
                points[0][i] += MathUtil.toInt(x + absX);
                points[1][i] += MathUtil.toInt(y + absY);
            }
            g.fillPolygon(points[0], points[1]);
            // The same rounded offset is subtracted again, so the template returns exactly to the
            // origin before the next star.
            for (int i = 0; i < points[0].length; i++) {
                points[0][i] -= MathUtil.toInt(x + absX);
                points[1][i] -= MathUtil.toInt(y + absY);
            }
        }
    }

}
