/*
 * Base state for world objects: an integer position that setXY rounds from doubles, speeds, a step
 * counter, and a dead flag that kill sets and the package-private revive clears.
 */
package engine.app.android.base.core.game;

import engine.app.android.base.core.MathUtil;

/**
 * The common base of everything in the world.
 */
public class Entity {

    public int x;
    public int y;
    public double speedX;
    public double speedY;
    /** Steps so far. */
    public int count;
    private boolean dead;

    public void setXY(double x, double y) {
        // Rounded to the nearest value, e.g. 2.5 becomes 3.
        this.x = MathUtil.toInt(x);
        this.y = MathUtil.toInt(y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void kill() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }

    void revive() {
        dead = false;
    }
}
