/*
 * Paints a full-screen card with the name from GameUtil.getName() in bold 28-point type at its
 * centre, and ends itself by release once its step timer reaches LENGTH, so that its owner sees
 * isFinished turn true.
 */
package engine.app.android.base.core.game;

import engine.app.android.base.GameUtil;
import engine.app.android.base.core.Colors;
import engine.app.android.base.core.Font;
import engine.app.android.base.core.Graphics;

/**
 * Shows the developer name for a couple of seconds.
 */
public class IntroStage extends Stage {

    private static final int LENGTH = 120;

    public IntroStage() {
        setup();
    }

    @Override
    protected void update() {
        // Stage.step raises timer only after update, so this check first sees 120 on the 121st
        // step.
        if (timer >= LENGTH) {
            release();
        }
    }

    @Override
    protected void draw(Graphics g) {
        g.setColor(Colors.BACKGROUND);
        g.fillRect(0, 0, width, height);
        g.setFont(new Font(Font.BOLD, 28));
        g.setColor(Colors.FOREGROUND);
        g.drawCenterString(GameUtil.getName(), width / 2, height / 2);
    }
}
