/*
 * Gives an entity a kind and a hit box centred on (x, y), which PhysicsSprite tests against
 * collisionWidth and collisionHeight. draw turns the centre into the top-left corner drawX, drawY
 * and then hands over to paintSprite. PhysicsSprite calls onHit after it has removed the Sprite
 * from its list.
 */
package engine.app.android.base.core.game;

import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.Texture;

/**
 * An item or a cloud: a picture with a hit box centred on (x, y).
 */
public class Sprite extends Entity {

    public int kind;
    public int state;
    public int[][] shape;
    public int[][] subShape;
    public Texture[][] frames;
    public int width;
    public int height;
    public int collisionWidth;
    public int collisionHeight;
    /** The top-left corner of the width x height picture. */
    protected int drawX;
    protected int drawY;

    public Sprite(double x, double y, int kind) {
        setXY(x, y);
        this.kind = kind;
    }

    public boolean isOffScreen() {
        return false;
    }

    public void draw(Graphics g) {
        // The halves use integer division: x 50 and width 31 give drawX 35.
        drawX = x - width / 2;
        drawY = y - height / 2;
        paintSprite(g);
    }

    protected void paintSprite(Graphics g) {
    }

    protected void onHit() {
    }
}
