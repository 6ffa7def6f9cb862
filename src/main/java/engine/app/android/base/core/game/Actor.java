/*
 * Draws a stick figure from a pose and reports where its hands are. drawFigure draws each limb as
 * joined line segments through its listed points, plus a filled head circle, scaling the offsets
 * and negating x when mirrored. The hand getters use the stored offsets with the scale of the last
 * drawFigure call, so they follow the most recent drawing.
 */
package engine.app.android.base.core.game;

import engine.app.android.base.core.Graphics;

/**
 * A stick figure. A pose is two rows of 11 offsets from (x, y), row 0 the x and row 1 the y of:
 * 0 left foot, 1 left knee, 2 left hand, 3 left elbow, 4 hip, 5 waist, 6 neck, 7 right elbow,
 * 8 right hand, 9 right knee, 10 right foot. The head sits above the neck.
 */
public class Actor extends PhysicsSprite {

    /**
     * Each row is a chain of points: the two legs to the hip, the spine from hip to neck, and each
     * arm to the neck.
     */
    private static final int[][] LIMBS = {{0, 1, 4}, {10, 9, 4}, {4, 5, 6}, {2, 3, 6}, {8, 7, 6}};
    private static final int LEFT_HAND = 2;
    private static final int RIGHT_HAND = 8;
    private static final int NECK = 6;
    private static final double HEAD_RADIUS = 6;

    public int[][] offsets = new int[2][11];
    public boolean mirrored;
    public boolean flapping;
    /** The scale the figure was last drawn at. */
    private double scale = 1;

    public Actor(double x, double y, int kind) {
        super(x, y, kind);
    }

    public void setOffsets(int[][] offsets) {
        this.offsets = offsets;
    }

    /** Draws the pose xs, ys around (x, y) in the current colour. */
    public void drawFigure(Graphics g, int[] xs, int[] ys, double x, double y, double scale, boolean mirrored) {
        this.scale = scale;
        double sx = mirrored ? -scale : scale;
        for (int[] limb : LIMBS) {
            for (int i = 1; i < limb.length; i++) {
                g.drawLine(x + xs[limb[i - 1]] * sx, y + ys[limb[i - 1]] * scale,
                        x + xs[limb[i]] * sx, y + ys[limb[i]] * scale);
            }
        }
        int r = (int) (HEAD_RADIUS * scale);
        // The head circle's bottom touches the neck. At scale 1, r is 6 and the 12-wide box starts
        // 12 above the neck.
        g.fillOval((int) (x + xs[NECK] * sx) - r, (int) (y + ys[NECK] * scale) - 2 * r, 2 * r, 2 * r);
    }

    public double getLeftHandX() {
        return handX(LEFT_HAND);
    }

    public double getRightHandX() {
        return handX(RIGHT_HAND);
    }

    public double getHandY() {
        // The left hand's y serves for both hands.
        return realY + offsets[1][LEFT_HAND] * scale;
    }

    private double handX(int point) {
        // Mirroring negates x offsets: offset 10 at scale 2, mirrored, gives realX - 20.
        return realX + offsets[0][point] * (mirrored ? -scale : scale);
    }
}
