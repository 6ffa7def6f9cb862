/*
 * Holds one Stage; skip marks it finished through release and throws NullPointerException if no
 * scene was set.
 */
package engine.app.android.base.core.game;

/** Holds the scene that the game shows in phase 0. */
public class SceneManager {

    Stage scene;

    public void setScene(Stage scene) {
        this.scene = scene;
    }

    /** Ends the scene, so the game goes on to play at its next step. */
    public void skip() {
        scene.release();
    }
}
