/*
 * A Stage that runs setup on construction and draws by delegating to the engine's how-to-play
 * screen.
 */
package engine.app.android.base.core.game;

import engine.app.android.base.core.Graphics;

/**
 * The help page: the game's how-to-play screen.
 */
public class GameStage extends Stage {

    public GameStage() {
        setup();
    }

    @Override
    protected void draw(Graphics g) {
        engine.drawUsageScreen(g);
    }
}
