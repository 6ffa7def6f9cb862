package jp.ne.valrevex.android.game.yubin_oshigoto;

import gamekit.android.game.engine.core.Engine;
import gamekit.android.game.engine.core.Graphics;
import gamekit.android.game.engine.core.Image;
import gamekit.android.game.engine.core.objects.Sprite;

public class CloudSprite extends Sprite  {

    private Image cloudTexture;

    public CloudSprite(int x, int y) {
        super(x, y, 0);
        cloudTexture = new Image(R.raw.cloud);
    }

    @Override
    public boolean isOffScreen() {
        // Only the left edge counts: the cloud is off screen once x is more than half a draw width
        // left of getMine().
        return x < Engine.getInstance().getMine().getX() - Engine.getInstance().getDrawWidth() / 2;
    }

    @Override
    protected void paintSprite(Graphics g) {
        g.paintImage(cloudTexture, drawX, drawY);
    }

}
