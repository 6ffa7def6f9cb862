/*
 * Spawns five Spark effects one at a time around its own position, then moves and draws them as a
 * group. The emitter kills itself when the last spark it spawned is dead. Moving the emitter with
 * setXY moves every spark it has spawned so far.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.MathUtil;
import engine.app.android.base.core.game.Effect;

class SparkEmitter extends Effect {
    private Spark[] sparks;

    SparkEmitter() {
        super(0, 0);
        sparks = new Spark[5];
    }

    @Override
    protected void move() {
        // A new spark is made at counts 0, 6, 12, 18 and 24, using index count/6 from 0 to 4.
        if (count < 30 && count % 6 == 0) {
            int i = count/6;
            // Steps of 144 degrees starting at 30 give 30, 174, 318, 462 and 606 degrees, which
            // visit the five points of a pentagram in star order, each 20 pixels out.
            double degrees = i * 144+30;
            double rad = degrees * Math.PI / 180;
            int offsetX = MathUtil.toInt(20 * Math.cos(rad));
            int offsetY = MathUtil.toInt(20 * Math.sin(rad));
            sparks[i] = new Spark( offsetX, offsetY);
            sparks[i].setXY( x, y);
        }
        for (int i = 0; i < sparks.length; i++) {
            if (sparks[i] != null) {
                sparks[i].update();
            }
        }
        // Only the last spark is checked, because it is spawned last and so finishes last.
        if (sparks[sparks.length - 1] != null) {
           if (sparks[sparks.length - 1].isDead()) {
                kill();
            }
        }
    }

    @Override
    protected void paint(Graphics g) {
        for (int i = 0; i < sparks.length; i++) {
            if (sparks[i] != null) {
                sparks[i].draw(g);
            }
        }
    }

    @Override
    public void setXY(double ax, double ay) {
        super.setXY(ax, ay);
        // may be called from the base constructor before sparks is set
        if (sparks != null) {
        for (int i = 0; i < sparks.length; i++) {
            if (sparks[i] != null) {
                sparks[i].setXY( ax, ay);
            }
        }
      }
    }
}
