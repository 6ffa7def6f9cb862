/*
 * Gives a game screen a small life cycle. setup reads the drawing size, then calls initialize.
 * Each step first applies any state asked for by requestState, then runs update, then counts timer
 * up, and render draws the stage and then its buttons. A state change resets timer and calls the
 * setState hook. release only sets a flag that the owner reads through isFinished; the stage still
 * steps if the owner keeps calling it.
 */
package engine.app.android.base.core.game;

import engine.app.android.base.core.Button;
import engine.app.android.base.core.Engine;
import engine.app.android.base.core.Graphics;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with states, stepped and drawn by the game while it runs.
 */
public class Stage {

    public int state;
    /** Steps in this state. */
    public int timer;
    public int width;
    public int height;
    /**
     * Taken from Engine.getGame() when the stage is built, so a stage must be built after the game
     * exists.
     */
    protected final GameBase engine = Engine.getGame();
    final List<Button> buttons = new ArrayList<>();
    /**
     * -1 means nothing is pending, so state -1 can never be requested.
     */
    private int requestedState = -1;
    private boolean active = true;
    private boolean finished;

    /** Reads the size, then initializes. */
    public void setup() {
        width = engine.getDrawWidth();
        height = engine.getDrawHeight();
        initialize();
    }

    protected void initialize() {
    }

    public void changeState(int s) {
        state = s;
        timer = 0;
        setState(s);
    }

    /** Changes the state at the next step. */
    public void requestState(int s) {
        requestedState = s;
    }

    protected void setState(int s) {
    }

    protected void update() {
    }

    protected void draw(Graphics g) {
    }

    public void step() {
        if (requestedState != -1) {
            // Applied before update, so a request made during a touch takes effect at the next
            // step, and update first sees the new state with timer 0.
            changeState(requestedState);
            requestedState = -1;
        }
        update();
        // Raised after update, so timer counts the updates already run in this state.
        timer++;
    }

    /** The stage, then its visible buttons. */
    public void render(Graphics g) {
        draw(g);
        for (Button b : buttons) {
            b.draw(g);
        }
    }

    public void addButton(Button b) {
        buttons.add(b);
    }

    /** True when the touch is taken; an inactive stage takes none. */
    public boolean onTouch(double x, double y, int id) {
        // The coordinates are not looked at here; subclasses decide what a touch hits.
        return active;
    }

    public void onPointerMove(int x, int y) {
    }

    public void refresh() {
        onResize();
    }

    protected void onResize() {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void release() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
