/*
 * Gives static access to the running game and its shared parts. GameBase registers itself through
 * setGame in its constructor, and getMusic and getRandom read that game's fields, so both fail
 * with a null game until then. Text resources are set separately.
 */
package engine.app.android.base.core;

import engine.app.android.base.core.game.GameBase;

/**
 * The running game's parts.
 */
public class Engine {

    private static GameBase game;
    private static TextResources textResources;
    private static Graphics graphics;

    public static void setGame(GameBase game) {
        Engine.game = game;
    }

    public static GameBase getGame() {
        return game;
    }

    public static Music getMusic() {
        return game.music;
    }

    public static GameRandom getRandom() {
        return game.random;
    }

    public static TextResources getTextResources() {
        return textResources;
    }

    public static void setTextResources(TextResources resources) {
        textResources = resources;
    }

    /** A Graphics that measures text outside drawing. */
    public static Graphics getGraphics() {
        // It is created lazily with a null canvas, so only its font and measuring methods may be
        // used.
        if (graphics == null) {
            graphics = new Graphics(null);
        }
        return graphics;
    }
}
