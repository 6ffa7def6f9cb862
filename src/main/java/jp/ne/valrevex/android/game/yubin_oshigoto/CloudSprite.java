/*
 * Shows a cloud image at a fixed world position and reports itself off-screen once it has fallen
 * behind the player.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import engine.app.android.base.core.Engine;
import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.Texture;
import engine.app.android.base.core.game.Sprite;

public class CloudSprite extends Sprite  {

    private Texture cloudTexture;

    public CloudSprite(int x, int y) {
        super(x, y, 0);
        cloudTexture = new Texture(R.raw.cloud);
    }

    @Override
    public boolean isOffScreen() {
        // The cloud counts as off-screen when its x is left of the player's x minus half the draw
        // width, which is the left edge of a view centred on the player.
        return x < Engine.getGame().getMine().getX() - Engine.getGame().getDrawWidth() / 2;
    }

    @Override
    protected void paintSprite(Graphics g) {
        g.drawImage(cloudTexture, drawX, drawY);
    }

}
