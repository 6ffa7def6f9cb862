/*
 * A one-image parcel that falls under its own small gravity, turns by a steadily shrinking drift
 * angle and bounces on the ground line y = 0. PostmanSprite pins it to the hands until markLanded
 * is called.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.Texture;
import engine.app.android.base.core.game.PhysicsSprite;

public class ParcelSprite extends PhysicsSprite {

    /** 着地フラグ */
    private boolean landed;

    /** ドリフト角 */
    private double drift;

    public ParcelSprite() {
        super(0, 0, 0);
        imageColumns = 1;
        imageRows = 1;
        images = new Texture[1][1];
        images[0][0] = new Texture(R.raw.yubin);
        width = images[0][0].getWidth();
        height = images[0][0].getHeight();

        ignoresHit = true;
    }

    @Override
    protected void updatePhysics() {
        speedY += 0.1;
        drift -= 0.4;
        if (y >= 0) {
            setY(0);
            // Bounces back with four fifths of the impact speed, so a fall at speedY 5 rebounds at
            // -4.
            speedY = -speedY*4 / 5;
        }
    }

    @Override
    protected void drawBody(Graphics g) {
        g.rotate(drift, realX, realY);
        g.drawImageAt(images[0][0], realX, realY);

    }

    public boolean isLanded() {
        return landed;
    }

    /**
     * Gives a small upward kick and sets the flag that stops PostmanSprite pinning the parcel to
     * its hands.
     */
    public void markLanded() {
        this.speedY = -1;
        this.landed = true;
    }
}
