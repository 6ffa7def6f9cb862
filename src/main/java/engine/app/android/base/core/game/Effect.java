/*
 * Base for short animations. update runs the subclass's move and then counts one step, and draw
 * paints only until the effect is killed.
 */
package engine.app.android.base.core.game;

import engine.app.android.base.core.Graphics;

/**
 * A short-lived animation at a point.
 */
public abstract class Effect extends Entity {

    public Effect(double x, double y) {
        setXY(x, y);
    }

    public void update() {
        move();
        count++;
    }

    public void draw(Graphics g) {
        if (!isDead()) {
            paint(g);
        }
    }

    protected abstract void move();

    protected abstract void paint(Graphics g);
}
