/*
 * Base for the scenery drawn behind the world. draw fills the whole logical screen area from the
 * given top-left corner, then paints scenery of kind 0. Subclasses supply both painters and may
 * override init.
 */
package engine.app.android.base.core.game;

import engine.app.android.base.core.Engine;
import engine.app.android.base.core.Graphics;

/**
 * The stage behind the world, drawn in world coordinates.
 */
public abstract class Background {

    public void init() {
    }

    public abstract void paintBackground(Graphics g, int x, int y, int width, int height);

    public abstract void paintScenery(Graphics g, int kind);

    /** Fills the screen's area, whose top-left is (baseX, top), then draws the scenery. */
    public void draw(Graphics g, int top, int baseX, int x, int y) {
        GameBase game = Engine.getGame();
        paintBackground(g, baseX, top, game.getDrawWidth(), game.getDrawHeight());
        paintScenery(g, 0);
    }
}
