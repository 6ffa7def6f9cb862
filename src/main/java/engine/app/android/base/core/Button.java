/*
 * Measures, places, hit-tests and draws a text button that is kept by its centre point. Its size
 * is the text width and font height plus twice the margins, measured on Engine's shared text-only
 * Graphics, so setMargin re-measures but setText does not. Drawing fills a box, orange while
 * selected, and outlines it only when the frame is shown, then draws the text. Subclasses can
 * replace drawFrame and drawContent.
 */
package engine.app.android.base.core;

/**
 * A text button placed by its centre. Hidden buttons are neither drawn nor hit.
 */
public class Button {

    private static final Colors FILL = new Colors(40, 40, 70, 200);
    private static final Colors SELECTED_FILL = new Colors(150, 80, 0, 220);

    private String text;
    private final Font font;
    private int centerX;
    private int centerY;
    private int width;
    private int height;
    private int marginWidth;
    private int marginHeight;
    private boolean visible = true;
    private boolean rounded;
    private boolean frameVisible;
    private Colors textColor = Colors.WHITE;

    /** True while the pointer is down on the button. */
    public boolean selected;

    /** With centred false, (x, y) is the top-left corner instead of the centre. */
    public Button(String text, int x, int y, boolean centred, Font font) {
        this.text = text;
        this.font = font;
        // The size must be known before placing, because the non-centred case converts the corner
        // using width and height. Margins are still 0 at this point.
        resize();
        if (centred) {
            setLocation(x, y);
        } else {
            // Example: a 100 x 30 button given top-left (10, 20) is centred at (60, 35).
            setLocation(x + width / 2, y + height / 2);
        }
    }

    private void resize() {
        Graphics g = Engine.getGraphics();
        g.setFont(font);
        width = g.stringWidth(text) + marginWidth * 2;
        height = g.getFontHeight() + marginHeight * 2;
    }

    /**
     * Width and height stay as they were measured for the old text; call setMargin to re-measure.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean contains(double x, double y) {
        // The test uses <=, so points on the edge count as inside; a hidden button never contains
        // a point.
        return visible && Math.abs(x - centerX) <= width / 2.0 && Math.abs(y - centerY) <= height / 2.0;
    }

    public int getWidth() {
        return width;
    }

    public void setLocation(int cx, int cy) {
        centerX = cx;
        centerY = cy;
    }

    public void setMargin(int w, int h) {
        marginWidth = w;
        marginHeight = h;
        resize();
    }

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
    }

    public void setTextColor(Colors c) {
        textColor = c;
    }

    public void setFrameVisible(boolean b) {
        frameVisible = b;
    }

    public Colors getFrameColor() {
        return Colors.FOREGROUND;
    }

    public void draw(Graphics g) {
        if (!visible) {
            return;
        }
        if (frameVisible) {
            g.setColor(selected ? SELECTED_FILL : FILL);
            g.fillRoundRect(left(), top(), width, height, radius(), radius());
            g.setColor(getFrameColor());
            drawFrame(g);
        }
        drawContent(g);
    }

    protected void drawContent(Graphics g) {
        g.setFont(font);
        g.setColor(textColor);
        // The baseline sits three quarters of a font height below the inner top edge. For example,
        // top 100, margin 4 and font height 20 give baseline 119.
        g.drawCenterString(text, centerX, top() + marginHeight + g.getFontHeight() * 3 / 4);
    }

    /** The outline, in the current colour. */
    protected void drawFrame(Graphics g) {
        g.drawRoundRect(left(), top(), width, height, radius(), radius());
    }

    private int left() {
        return centerX - width / 2;
    }

    private int top() {
        return centerY - height / 2;
    }

    private int radius() {
        // The radius is a third of the height, e.g. 10 for a 30-high button; 0 gives square
        // corners.
        return rounded ? height / 3 : 0;
    }

    /** Gives every button the widest width, at least minWidth. */
    public static void equalizeWidths(int minWidth, Button... buttons) {
        // Example: minWidth 80 and widths 60 and 120 leave both at 120. Only the width field
        // changes, so a later setMargin re-measures from the text and replaces this width.
        int w = minWidth;
        for (Button b : buttons) {
            w = Math.max(w, b.width);
        }
        for (Button b : buttons) {
            b.width = w;
        }
    }
}
