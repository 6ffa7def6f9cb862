/*
 * Places a collectible or obstacle whose image is chosen by its collision kind. When it is hit
 * while on screen, it passes its kind to the postman's applyItem.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import engine.app.android.base.core.Engine;
import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.Texture;
import engine.app.android.base.core.game.Sprite;

public class ObjectSprite extends Sprite  {
    /**
     * Kinds 0 to 3 each pick their own image; any other kind leaves the resource id at 0.
     */
    public ObjectSprite(int x, int y, int collisionKind) {
        super(x, y, collisionKind);
        state = 0;
        subShape = null;
        shape = null;
        int drawResId = 0;
        if (collisionKind == 0) {
            drawResId = R.raw.yubin;
        } else if (collisionKind == 1) {
            drawResId = R.raw.pudding;
        }  else if (collisionKind == 2) {
            drawResId = R.raw.cat;
        } else if (collisionKind == 3) {
            drawResId = R.raw.enemy;
        }
        frames = new Texture[1][1];
        frames[0][0] = new Texture(drawResId);
        width = frames[0][0].getWidth();
        height = frames[0][0].getHeight();
        // The collision box is 10 pixels smaller than the image in each dimension.
        collisionWidth = width-10;
        collisionHeight = height-10;
    }

    @Override
    public boolean isOffScreen() {
        // The off-screen test is the same player-relative left edge that CloudSprite uses, and
        // onHit relies on it too.
        return x < Engine.getGame().getMine().getX()-Engine.getGame().getDrawWidth()/2;
    }

    @Override
    protected void paintSprite(Graphics g) {
        g.drawImage(frames[0][0], drawX, drawY);
    }

    @Override
    protected void onHit(){
        // Hits on an off-screen object are ignored. Otherwise the postman takes this item's push.
        if (!isOffScreen()) {
            ((PostmanSprite) Engine.getGame().getMine()).applyItem(kind);
        }
    }

}
