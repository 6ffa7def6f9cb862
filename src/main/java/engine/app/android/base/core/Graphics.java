/*
 * Wraps an Android Canvas and one anti-aliased Paint shared by every call, so colour, font, shader
 * and stroke width persist until changed. Each shape method sets the paint's fill or stroke style
 * through style() just before drawing. Polygons are closed paths built from parallel x and y
 * arrays. Text is placed by its baseline and centred by measuring it with the same paint. With a
 * null canvas, only setting fonts, colours and measuring work.
 */
package engine.app.android.base.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Drawing over an android Canvas. A Graphics with no canvas only measures text.
 */
public class Graphics {

    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Graphics(Canvas canvas) {
        this.canvas = canvas;
        // A 16-pixel plain font is set up front, so measuring works before any setFont call.
        setFont(new Font(16));
    }

    public void setColor(Colors c) {
        paint.setColor(c.argb);
    }

    public void setFont(Font f) {
        paint.setTypeface(Typeface.defaultFromStyle(f.style));
        paint.setTextSize(f.size);
    }

    /** A gradient for the fills that follow; null goes back to the plain colour. */
    public void setPaint(Shader shader) {
        // The shader stays on the shared paint for every later fill, stroke and text until it is
        // cleared with null.
        paint.setShader(shader);
    }

    public void translate(int dx, int dy) {
        canvas.translate(dx, dy);
    }

    public void rotate(double radians, double px, double py) {
        // Canvas rotates in degrees about the pivot, so radians are converted; for example, pi/2
        // becomes 90.
        canvas.rotate((float) Math.toDegrees(radians), (float) px, (float) py);
    }

    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }

    public void fillRect(int x, int y, int w, int h) {
        // Width and height become the right and bottom edges: (10, 20, 30, 40) covers x 10 to 40
        // and y 20 to 60.
        canvas.drawRect(x, y, x + w, y + h, style(Paint.Style.FILL));
    }

    public void drawRect(int x, int y, int w, int h) {
        canvas.drawRect(x, y, x + w, y + h, style(Paint.Style.STROKE));
    }

    public void fillRoundRect(int x, int y, int w, int h, int rx, int ry) {
        canvas.drawRoundRect(new RectF(x, y, x + w, y + h), rx, ry, style(Paint.Style.FILL));
    }

    public void drawRoundRect(int x, int y, int w, int h, int rx, int ry) {
        canvas.drawRoundRect(new RectF(x, y, x + w, y + h), rx, ry, style(Paint.Style.STROKE));
    }

    public void fillOval(int x, int y, int w, int h) {
        canvas.drawOval(new RectF(x, y, x + w, y + h), style(Paint.Style.FILL));
    }

    public void drawLine(double x1, double y1, double x2, double y2) {
        canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, style(Paint.Style.STROKE));
    }

    public void fillPolygon(int[] xs, int[] ys) {
        canvas.drawPath(path(xs, ys), style(Paint.Style.FILL));
    }

    /** Row 0 holds the x and row 1 the y of each point. */
    public void fillShape(int[][] points) {
        fillPolygon(points[0], points[1]);
    }

    public void drawShape(int[][] points) {
        canvas.drawPath(path(points[0], points[1]), style(Paint.Style.STROKE));
    }

    /** Left-aligned; y is the baseline. */
    public void drawString(String s, int x, int y) {
        canvas.drawText(s, x, y, style(Paint.Style.FILL));
    }

    /** Centred on x; y is the baseline. */
    public void drawCenterString(String s, int x, int y) {
        // Halving is integer division, so a 51-wide string starts 25 left of x.
        drawString(s, x - stringWidth(s) / 2, y);
    }

    public void drawOutlinedCenterString(String s, int x, int y, Colors fill, Colors outline) {
        setColor(outline);
        // The 4-pixel stroke pass goes first, so the fill drawn after it covers the inner half of
        // the outline. The width then returns to 0 (hairline), so later strokes are not thickened.
        paint.setStrokeWidth(4);
        canvas.drawText(s, x - stringWidth(s) / 2, y, style(Paint.Style.STROKE));
        paint.setStrokeWidth(0);
        setColor(fill);
        drawCenterString(s, x, y);
    }

    public int stringWidth(String s) {
        // Measured with the current font and rounded to the nearest pixel.
        return MathUtil.toInt(paint.measureText(s));
    }

    public int getFontHeight() {
        Paint.FontMetrics m = paint.getFontMetrics();
        // Android's ascent is negative, so descent minus ascent is the full line height.
        return MathUtil.toInt(m.descent - m.ascent);
    }

    /** Top-left at (x, y). */
    public void drawImage(Texture t, int x, int y) {
        // A null paint draws the bitmap without the shared paint's colour or shader.
        canvas.drawBitmap(t.bitmap, x, y, null);
    }

    /** Centred on (x, y). */
    public void drawImageAt(Texture t, double x, double y) {
        // Example: a 40 x 20 texture at (100, 50) has its top-left at (80, 40).
        canvas.drawBitmap(t.bitmap, (float) (x - t.getWidth() / 2.0), (float) (y - t.getHeight() / 2.0), null);
    }

    private Paint style(Paint.Style s) {
        // This changes the shared paint, so the style stays in effect for later text and shapes
        // until the next style() call.
        paint.setStyle(s);
        return paint;
    }

    private static Path path(int[] xs, int[] ys) {
        Path p = new Path();
        // Needs at least one point and ys at least as long as xs. close() joins the last point
        // back to the first.
        p.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            p.lineTo(xs[i], ys[i]);
        }
        p.close();
        return p;
    }
}
