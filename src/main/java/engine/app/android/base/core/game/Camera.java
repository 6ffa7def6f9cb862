/*
 * Holds the world point the view centres on. GameBase sets it to the postman's position in
 * updateCameraFocus.
 */
package engine.app.android.base.core.game;

/** The world point shown at the centre of the screen. */
public class Camera {

    private double x;
    private double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setCenter(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
