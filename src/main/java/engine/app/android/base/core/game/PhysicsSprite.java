/*
 * Moves a body by its own speed on each update and tests it against a list of entities. The
 * position is kept in doubles (realX, realY) and copied into Entity's x and y by setXY; the hit
 * test reads those copies. Subclasses add motion in updatePhysics and pictures in drawBody. update
 * runs updatePhysics, moves the body, counts the step, then removes every Sprite whose hit box
 * overlaps the body's box and calls that Sprite's onHit.
 */
package engine.app.android.base.core.game;

import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.SpriteList;
import engine.app.android.base.core.Texture;

import java.util.Iterator;

/**
 * A moving body with its own physics, which hits the Sprites in a list.
 */
public class PhysicsSprite extends Entity {

    /**
     * Kept beside Entity's x and y, which meets reads as whole numbers, so that fractional speeds
     * add up across updates.
     */
    public double realX;
    public double realY;
    public int width;
    public int height;
    /** The body's box runs from x - originX and y - originY, width x height. */
    public int originX;
    public int originY;
    public boolean showBody = true;
    public Texture[][] images;
    public int imageColumns;
    public int imageRows;
    public boolean ignoresHit;

    public PhysicsSprite(double x, double y, int kind) {
        setXY(x, y);
    }

    @Override
    public void setXY(double x, double y) {
        super.setXY(x, y);
        realX = x;
        realY = y;
    }

    public void setY(double y) {
        setXY(realX, y);
    }

    public void setSpeed(double vx, double vy) {
        speedX = vx;
        speedY = vy;
    }

    public double getSpeedX() {
        return speedX;
    }

    public double getSpeedY() {
        return speedY;
    }

    public int getSpriteHeight() {
        return height;
    }

    /** Physics, moving by the speed, counting, then the hits: each Sprite met is hit once. */
    public void update(SpriteList<Entity> sprites) {
        updatePhysics();
        // Steps from realX and realY, not from x and y, so a speed of 0.4 moves the body 1.2 after
        // three updates.
        setXY(realX + speedX, realY + speedY);
        count++;
        // With ignoresHit set or no list, the body still moves and counts but hits nothing.
        if (ignoresHit || sprites == null) {
            return;
        }
        for (Iterator<Entity> i = sprites.iterator(); i.hasNext(); ) {
            Entity e = i.next();
            if (e instanceof Sprite && meets((Sprite) e)) {
                // Removing the Sprite before calling onHit takes it out of the list, so it is hit
                // only once even if the two still overlap on the next update.
                i.remove();
                ((Sprite) e).onHit();
            }
        }
    }

    private boolean meets(Sprite s) {
        int left = x - originX;
        int top = y - originY;
        // They overlap when twice the centre distance is under the sum of the sizes, on both axes.
        // Left 90 and width 20 give a centre of 100; a Sprite at x 112 with collisionWidth 6 gives
        // 24 < 26, which is a hit. Edges that only touch are no hit.
        return Math.abs(left + width / 2.0 - s.x) * 2 < width + s.collisionWidth
                && Math.abs(top + height / 2.0 - s.y) * 2 < height + s.collisionHeight;
    }

    protected void updatePhysics() {
    }

    public void onCollide(int kind, PhysicsSprite p) {
    }

    public void paint(Graphics g) {
        // Saving and restoring around draw keeps whatever a subclass changes in the graphics state
        // from reaching what is painted next.
        g.save();
        draw(g);
        g.restore();
    }

    protected void draw(Graphics g) {
        if (showBody) {
            drawBody(g);
        }
    }

    protected void drawBody(Graphics g) {
    }

    public void resetState() {
        revive();
        count = 0;
        setSpeed(0, 0);
    }

    public void restart() {
        resetState();
    }
}
