/*
 * A stick-figure postman whose flight runs through a phase machine: WAIT while it speeds up, FLY
 * once x passes 0, HIT on first ground contact, BURN while it slides to a stop, BURNED for a short
 * wait, then FINISH. updatePhysics moves between phases using speed and position, and setState
 * applies each phase's entry effects and zeroes count. In WAIT and FLY the carried parcel is
 * pinned between the hands; from HIT on, this sprite's physics updates the parcel. The game drives
 * it through launch, setHold, setAltHold and applyItem, and reads getHeight and predictY.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import engine.app.android.base.core.Engine;
import engine.app.android.base.core.MathUtil;
import engine.app.android.base.core.Colors;
import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.SpriteList;
import engine.app.android.base.core.game.Actor;
import engine.app.android.base.core.game.Effect;
import engine.app.android.base.core.game.Entity;
import engine.app.android.base.core.game.PhysicsSprite;

public class PostmanSprite extends Actor {

    /** 荷物 */
    private ParcelSprite parcel;

    /**
     * Current phase, one of the constants below, changed only through setState.
     */
    private int phase;
    private static final int WAIT = 0;
    private static final int FLY = 1;
    private static final int HIT = 2;
    private static final int BURN = 3;
    private static final int BURNED = 4;
    private static final int FINISH = 5;
    /**
     * Body tilt in radians, applied around the feet in drawBody; HIT lowers it every step so the
     * figure tumbles.
     */
    private double angle;
    private Effect effect;

    /**
     * Each pose table has two rows; setOffsets picks the pose, and drawBody passes its two rows to
     * drawFigure.
     */
    protected int[][] idleOffsets = {
            {-2, 6, -4, 0, 0, 4, 5, 9, 9, 9, 1},
            {20, 15, -7, 2, 12, 6, -1, 4, -7, 14, 20}};
    protected int[][] fallOffsets = {
            {1, 2, 11, 9, 0, 0, 0, -8, -10, 0, -2},
            {20, 12, -29, -20, 4, -8, -15, -20, -30, 11, 20}};
    protected int[][] flapOffsets = {
            {-15, -9, 0, -3, -2, 3, 5, 13, 12, 4, -7},
            {5, 11, -12, -4, 9, 2, -5, -3, -12, 13, 20}};
    protected int[][] hitOffsets = {
            {-10, -2, -13, -7, 9, 4, -1, 8, 5, 7, -3},
            {6, 7, -5, 0, 0, -5, -7, -8, -15, 9, 13}};
    protected int[][] enemyOffsets = {
            {-17, -15, 0, -3, -9, -2, 5, 13, 12, -8, -8},
            {-18, -9, -12, -4, -4, 1, -5, -3, -12, -11, -17}
    };
    protected int[][] altOffsets = {
            {-15, -9, 0, -3, -2, 3, 5, 13, 20, 4, -7},
            {5, 11, -12, -4, 9, 2, -5, 1, 0, 13, 20}};

    public PostmanSprite() {
        super(Engine.getGame().getDrawWidth() / 2, 280.0, 0);
        width = 36;
        height = 60;

        originX = width / 2;
        originY = height / 2;
        showBody = true;
    }

    private final void positionParcel() {
        // A landed parcel moves by its own physics and must not be pulled back to the hands.
        if (parcel.isLanded()) {
            return;
        }
        // Centers the parcel between the hands and raises it so its middle sits 5 above half its
        // height over the hand line; hands at x 10 and 30 with hand y 100 and a parcel 20 high
        // give (20, 95).
        int x = MathUtil.toInt(getLeftHandX() + getRightHandX()) / 2;
        int y = MathUtil.toInt(getHandY() - parcel.getSpriteHeight() / 2 + 5.0);
        parcel.setXY(x, y);
    }

    /**
     * Applies the entry effects for newState, then records it and zeroes count, so timers such as
     * the BURNED wait start again on each entry.
     */
    private final void setState(int newState) {
        switch (newState) {
            case WAIT:
                setOffsets(idleOffsets);
                break;
            case FLY:
                angle = 0;
                // The flap pose shows only when no hold is active; otherwise the pose set by
                // setHold stays.
                if (flapping) {
                    setOffsets(flapOffsets);
                }
                break;
            case HIT:
                setOffsets(hitOffsets);
                // The parcel is released here and moves on its own from now on.
                parcel.markLanded();
                // Rebounds at a quarter of the vertical speed and loses a fifth of the horizontal:
                // speedY 8 and speedX 10 become -2 and 8.
                speedY = -speedY / 4;
                speedX = speedX * 4 / 5;
                // Snaps the feet onto ground level y = -height/2.
                setY(-height / 2);
                Engine.getGame().playSound("hit");
                break;
            case BURN:
                // Lays the figure flat for the slide.
                angle = -Math.PI / 2;
                speedY = 0;
                setOffsets(fallOffsets);
                setY(-height / 2);
                break;
            case BURNED:
                Engine.getMusic().stop();
                break;
            case FINISH:
                setOffsets(fallOffsets);
                angle = 0;
                break;
        }
        phase = newState;
        count = 0;
    }

    @Override
    public void update(SpriteList<Entity> sprites) {
        super.update(sprites);
        if (phase < HIT) {
            // The parcel is repositioned after the base update so it uses this update's position.
            positionParcel();
        }
        // The effect follows the postman's position and is dropped once it reports dead.
        if (effect != null) {
            effect.setXY(x, y);
            effect.update();
            if (effect.isDead()) {
                effect = null;
            }
        }
    }

    @Override
    public void updatePhysics() {
        switch (phase) {
            case WAIT:
                // WAIT speeds up on both axes until x climbs past 0 from its reset value of -1000.
                speedX += 0.08;
                speedY += 0.08;
                if (x > 0) {
                    setState(FLY);
                }
                break;
            case FLY:
                speedY += 0.05;
                // Up is negative y; the feet touch ground once y reaches -height/2, which is -30
                // for a figure 60 tall.
                if (-height / 2 <= y) {
                    setState(HIT);
                }
                break;
            case HIT:
                speedY += 0.05;
                angle -= 0.35;
                // The released parcel is advanced here on every step.
                parcel.update(null);
                if (-height / 2 <= y) {
                    setState(BURN);
                }
                break;
            case BURN:
                speedX -= 0.1;
                parcel.update(null);
                // Speed is clamped to 0 so the slide ends exactly at rest.
                if (speedX <= 0) {
                    speedX = 0;
                    setState(BURNED);
                }
                break;
            case BURNED:
                // Waits until count equals 50 after entering BURNED, then kills the sprite; the
                // game sees isDead and moves to its result phase.
                if (count == 50) {
                    kill();
                    setState(FINISH);
                }
                break;
        }
    }

    @Override
    protected void drawBody(Graphics g) {
        double px = realX;
        // The pivot is the bottom center of the figure.
        double py = realY + height / 2;

        // The parcel is painted before the rotation, so it never tilts with the body.
        parcel.paint(g);
        g.setColor(Colors.BLACK);
        // Rotating by -angle and then by angle puts the transform back for the effect drawn
        // afterwards.
        g.rotate(-angle, px, py);
        drawFigure(g, offsets[0], offsets[1], x, y, 1.5, mirrored);
        g.rotate(angle, px, py);
        if (effect != null) {
            effect.draw(g);
        }
    }

    @Override
    public void restart() {
        reset();
    }

    @Override
    protected void draw(Graphics g) {
        drawBody(g);
    }

    @Override
    public void onCollide(int spriteCode, PhysicsSprite p) {
    }

    public void setAltHold(boolean b) {
        // Works only in FLY: true shows enemyOffsets, false shows the flap pose, and both set
        // flapping.
        if (phase == FLY) {
            flapping = true;
            if (b) {
                setOffsets(enemyOffsets);
            } else {
                setOffsets(flapOffsets);
            }
        }
    }

    public void setHold(boolean b) {
        // A press clears flapping and, in FLY, shows altOffsets; a release sets flapping and the
        // flap pose again. In HIT only the flag changes.
        if ((phase == FLY) || (phase == HIT)) {
            if (b) {
                flapping = false;
                if (phase == FLY) {
                    setOffsets(altOffsets);
                }
            } else {
                flapping = true;
                if (phase == FLY) {
                    setOffsets(flapOffsets);
                }
            }
        }
    }

    public int getHeight() {
        // Height of the feet above ground: y -130 with height 60 gives 100.
        return -y - height / 2;
    }

    public void applyItem(int kind) {
        // Kinds 0 and 1 push upward by 6 and 8 (kind 1 also adds 0.5 forward) and re-enter FLY;
        // kind 2 pushes down by 3; kind 3 cuts forward speed by 2 but not below 0. Each kind also
        // starts an effect and a sound.
        switch (kind) {
            case 0:
                setSpeed(getSpeedX(), getSpeedY() - 6);
                startLaunch();
                effect = new FadeCircle(255, 255, 0);
                Engine.getGame().playSound("yubin");
                break;
            case 1:
                setSpeed(getSpeedX() + 0.5, getSpeedY() - 8);
                startLaunch();
                effect = new SparkEmitter();
                Engine.getGame().playSound("pudding");
                break;
            case 2:
                setSpeed(getSpeedX(), getSpeedY() + 3);
                effect = new FadeCircle(255, 0, 0);
                Engine.getGame().playSound("cat");
                break;
            case 3:
                double value = getSpeedX() - 2;
                if (value < 0) {
                    value = 0;
                }
                setSpeed(value, getSpeedY());
                effect = new Burst();
                Engine.getGame().playSound("enemy");
                break;

        }
    }

    public int predictY(int x2) {
        // Steps a copy of the current motion with gravity 0.05 until x reaches x2. From x 0 with
        // vx 10 and vy -5, an x2 of 30 takes three steps and y becomes -5, -9.95, then -14.85.
        double vx = speedX;
        double vy = speedY;
        double x = this.x;
        double y = this.y;
        while (x < x2) {
            x += vx;
            y += vy;
            vy += 0.05;
        }
        return MathUtil.toInt(y);
    }

    public boolean isAirborne() {
        // True in every phase after WAIT.
        return phase != WAIT;
    }

    public void launch(double vy) {
        // Enters FLY first, then sets the vertical speed while keeping speedX.
        setState(FLY);
        setSpeed(speedX, vy);
    }

    public void reset() {
        // Order matters: the new parcel must exist before positionParcel, and setState(WAIT) comes
        // last to set the idle pose and zero count.
        resetState();
        angle = 0;
        parcel = new ParcelSprite();
        flapping = true;
        effect = null;
        setXY(-1000, -1420);
        setSpeed(0, 0);
        positionParcel();
        setState(WAIT);
    }

    public void startLaunch() {
        setState(FLY);
    }

    public void finish() {
        setState(FINISH);
    }

}
