/*
 * Draws one line of text whose RGB colour moves toward a target by fixed amounts per channel.
 * setColors sets the start, the speeds and the target; fadeTo changes only the target, so the line
 * fades from wherever it is at the current speeds. Callers advance the fade once per frame with
 * step and draw it with paint.
 */
package engine.app.android.base.core;

/**
 * A line of text whose colour moves step by step toward a target colour.
 */
public class TextLine {

    private final Font font;
    private final String text;
    private final boolean centred;
    private int x;
    public int y;
    private boolean visible = true;
    /**
     * It starts white with zero speed, so step changes nothing until setColors runs.
     */
    private final int[] color = {255, 255, 255};
    private final int[] target = {255, 255, 255};
    private final int[] delta = {0, 0, 0};

    /** With centred true, x is the centre of the line, else its left end; y is the baseline. */
    public TextLine(Font font, String text, boolean centred, int x, int y) {
        this.font = font;
        this.text = text;
        this.centred = centred;
        this.x = x;
        this.y = y;
    }

    /** The start colour, the target colour, and how far each part moves per step. */
    public void setColors(int r, int g, int b, int tr, int tg, int tb, int dr, int dg, int db) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        delta[0] = dr;
        delta[1] = dg;
        delta[2] = db;
        fadeTo(tr, tg, tb);
    }

    public void fadeTo(int r, int g, int b) {
        target[0] = r;
        target[1] = g;
        target[2] = b;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void step() {
        for (int i = 0; i < 3; i++) {
            if (color[i] < target[i]) {
                // Clamped at the target: red 200 moving toward 255 by 40 gives 240, then 255, and
                // then stays there.
                color[i] = Math.min(color[i] + delta[i], target[i]);
            } else {
                // This also runs when a channel equals its target; the max keeps it there.
                color[i] = Math.max(color[i] - delta[i], target[i]);
            }
        }
    }

    public void paint(Graphics g) {
        if (!visible) {
            return;
        }
        g.setFont(font);
        g.setColor(new Colors(color[0], color[1], color[2]));
        if (centred) {
            g.drawCenterString(text, x, y);
        } else {
            g.drawString(text, x, y);
        }
    }
}
