/*
 * Runs the game as an Android View. A Handler on the main looper calls step, requests a redraw and
 * reposts itself every 1000/fps ms, so updates, drawing and touch all run on the main thread.
 * Drawing and touch use a fixed logical screen that is scaled uniformly and centred, and touches
 * are mapped back through the same scale and offset. The phase field chooses what step advances,
 * what onDraw draws over the world and where touches go. The subclass builds the postman and scene
 * in initGame, which the constructor calls before restartGame uses the postman.
 */
package engine.app.android.base.core.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import engine.app.android.base.core.Button;
import engine.app.android.base.core.Colors;
import engine.app.android.base.core.Engine;
import engine.app.android.base.core.Font;
import engine.app.android.base.core.GameRandom;
import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.Language;
import engine.app.android.base.core.Music;
import engine.app.android.base.core.SoundEffects;
import engine.app.android.base.core.SpriteList;
import engine.app.android.base.core.TextResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The game view: a drawWidth x drawHeight logical screen, scaled to fit and centred, stepped by
 * a loop on the main thread. Phases: 0 the scene, 1 the world under the how-to-play screen,
 * 2 play, 4 the world under the clear screen and the buttons.
 */
public abstract class GameBase extends View {

    protected final Activity activity;
    /**
     * initGame must set this: restartGame, step, drawWorld and updateCameraFocus all dereference
     * it.
     */
    protected PhysicsSprite postman;
    /**
     * 0 scene, 1 how-to-play, 2 play, 4 clear. Only phases 0 and 2 step anything; any value
     * outside 0, 1, 2 and 4 draws the world alone.
     */
    protected int phase;
    protected TextResources textResources;
    public final Music music;
    protected final SoundEffects soundEffects;
    public final GameRandom random = new GameRandom();
    protected final SceneManager sceneManager = new SceneManager();
    protected final Button meterLabel;
    protected int playCount;
    protected int gameMode;

    private final int drawWidth;
    private final int drawHeight;
    /**
     * Package-private, so classes in this package can reach it; step passes it to the postman's
     * update.
     */
    final SpriteList<Entity> objects = new SpriteList<>();
    private final SpriteList<Entity> backgroundObjects = new SpriteList<>();
    private final List<Button> buttons = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // The state advances before invalidate, so the redraw shows the new step.
            step();
            invalidate();
            // The delay is read on each run, so setRunFps takes effect on the next frame. Integer
            // division turns 30 fps into 33 ms; fps 0 would throw ArithmeticException.
            handler.postDelayed(this, 1000 / fps);
        }
    };
    private int fps = 30;
    private Camera camera = new Camera();
    private float scale = 1;
    private float offsetX;
    private float offsetY;

    public GameBase(Activity activity, int drawWidth, int drawHeight) {
        super(activity);
        this.activity = activity;
        this.drawWidth = drawWidth;
        this.drawHeight = drawHeight;
        // Registered first, so Texture loading and Engine.getMusic inside the hooks below find
        // this game.
        Engine.setGame(this);
        music = new Music(activity);
        soundEffects = new SoundEffects(activity);
        // The sample text sets the size once; the meter's setText keeps it, so it fits seven
        // digits plus the unit.
        meterLabel = new Button("0000000 m", 0, 0, true, new Font(18));
        meterLabel.setMargin(8, 4);
        meterLabel.setFrameVisible(true);
        // These subclass hooks run inside this constructor, before the subclass's own field
        // initializers and constructor body. The order is initGame, loadResources, the language
        // texts, and then restartGame, which needs the postman.
        initGame();
        loadResources();
        setLanguage(Language.getCode());
        restartGame();
    }

    public void setRunFps(int fps) {
        this.fps = fps;
    }

    /** Kept for the callers; the view fits the screen in every case. */
    public void setViewType(int viewType) {
    }

    /** Kept for the callers; nothing here reads the id. */
    public void setAppId(String appId) {
    }

    public void setViewCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getViewCamera() {
        return camera;
    }

    public int getDrawWidth() {
        return drawWidth;
    }

    public int getDrawHeight() {
        return drawHeight;
    }

    /** The player. */
    public PhysicsSprite getMine() {
        return postman;
    }

    public void setPhase(int n) {
        phase = n;
        // onPhaseChanged already sees the new phase stored; entering phase 4 also plays the clap,
        // after the hook.
        onPhaseChanged(n);
        if (n == 4) {
            playClapSound();
        }
    }

    /** Back to the start: the postman restarts; the game sets the phase. */
    public void restartGame() {
        postman.restart();
    }

    /** Play begins: the camera finds the postman. */
    protected void startPlay() {
        updateCameraFocus();
    }

    protected void resetBackground() {
        backgroundObjects.clear();
    }

    protected void resetObjects() {
        objects.clear();
    }

    public void addObject(Sprite s) {
        objects.add(s);
    }

    public void addBackgroundObject(Sprite s) {
        backgroundObjects.add(s);
    }

    /** Drops the sprites that are off screen. */
    protected void updateSpawns() {
        // Every entry in both lists must be a Sprite, or the cast in dropOffScreen throws
        // ClassCastException.
        dropOffScreen(objects);
        dropOffScreen(backgroundObjects);
    }

    private static void dropOffScreen(SpriteList<Entity> list) {
        for (Iterator<Entity> i = list.iterator(); i.hasNext(); ) {
            if (((Sprite) i.next()).isOffScreen()) {
                // Removing through the iterator avoids a ConcurrentModificationException inside
                // the loop.
                i.remove();
            }
        }
    }

    public void playSound(String name) {
        soundEffects.play(name);
    }

    public void share(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }

    public void addButton(Button b) {
        buttons.add(b);
    }

    public void removeButton(Button b) {
        buttons.remove(b);
    }

    /** The game builds its texts and buttons for the language. */
    public void setLanguage(String code) {
    }

    public void updateCameraFocus() {
        // The camera centres on the postman's integer position.
        camera.setCenter(postman.getX(), postman.getY());
    }

    public void pause() {
        handler.removeCallbacks(loop);
        music.pause();
    }

    public void resume() {
        // Removing first keeps a single loop posted even if resume is called twice in a row.
        handler.removeCallbacks(loop);
        handler.post(loop);
        music.resume();
    }

    /** Applies the device language again, as it may have changed while away. */
    public void restore() {
        setLanguage(Language.getCode());
    }

    public void destroy() {
        handler.removeCallbacks(loop);
        music.stop();
        // The SoundPool is released, so playSound must not be called after destroy.
        soundEffects.release();
    }

    void step() {
        if (phase == 0) {
            // Phase 0 drives the scene each step until it reports finished, then switches to the
            // how-to-play phase.
            sceneManager.scene.step();
            if (sceneManager.scene.isFinished()) {
                setPhase(1);
            }
        } else if (phase == 2) {
            // During play, the postman moves against the objects first, then off-screen sprites
            // are dropped, then the meter shows the postman's x.
            postman.update(objects);
            updateSpawns();
            meterLabel.setText(postman.getX() + " m");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Uniform scale, so nothing stretches: a 480 x 320 logical screen on a 1920 x 1080 view
        // uses min(4, 3.375) = 3.375, which gives 1620 x 1080 with 150-pixel bars left and right.
        scale = Math.min((float) w / drawWidth, (float) h / drawHeight);
        offsetX = (w - drawWidth * scale) / 2;
        offsetY = (h - drawHeight * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Opaque black clears the whole view, including the bars outside the logical screen.
        canvas.drawColor(0xff000000);
        // Saved so that restore at the end undoes the translate, scale and clip.
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        // The clip is in logical units and keeps drawing off the bars.
        canvas.clipRect(0, 0, drawWidth, drawHeight);
        // A new Graphics is made each frame and starts with the default 16-pixel font.
        Graphics g = new Graphics(canvas);
        // The world is drawn first in every phase; each phase's overlay goes on top in screen
        // coordinates.
        drawWorld(g);
        if (phase == 0) {
            sceneManager.scene.render(g);
        } else if (phase == 1) {
            drawUsageScreen(g);
        } else if (phase == 2) {
            drawHud(g);
            meterLabel.draw(g);
        } else if (phase == 4) {
            drawClearScreen(g);
            for (Button b : buttons) {
                b.draw(g);
            }
        }
        canvas.restore();
    }

    private void drawWorld(Graphics g) {
        // translateView and translateViewInverse must cancel each other, because the overlays
        // after drawWorld assume screen coordinates.
        translateView(g, camera);
        int x = (int) camera.getX();
        int y = (int) camera.getY();
        // Passes the screen's top and left edges in world coordinates, then the centre. For
        // example, camera (1000, 200) on a 480 x 320 screen gives top 40 and left 760.
        drawStage(g, y - drawHeight / 2, x - drawWidth / 2, x, y);
        for (Entity e : backgroundObjects) {
            ((Sprite) e).draw(g);
        }
        for (Entity e : objects) {
            ((Sprite) e).draw(g);
        }
        // The postman is drawn last, in black, above every other sprite.
        g.setColor(Colors.BLACK);
        postman.paint(g);
        translateViewInverse(g, camera);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This reverses the onDraw mapping: with scale 3.375 and offsetX 150, a touch at x 825
        // maps to 200.
        double x = (event.getX() - offsetX) / scale;
        double y = (event.getY() - offsetY) / scale;
        // The secondary mouse button reports 2; any other pointer reports 0.
        int button = (event.getButtonState() & MotionEvent.BUTTON_SECONDARY) != 0 ? 2 : 0;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onPointerPressed(x, y, button);
                break;
            case MotionEvent.ACTION_UP:
                onPointerReleased(x, y, button);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves go only to the scene, and only in phase 0.
                if (phase == 0) {
                    sceneManager.scene.onPointerMove((int) x, (int) y);
                }
                break;
        }
        // Returning true always consumes the event, so the view keeps receiving the rest of the
        // gesture after ACTION_DOWN.
        return true;
    }

    /** True when the touch is taken here: in phase 0 the scene takes it. */
    protected boolean onPointerPressed(double x, double y, int button) {
        // The view's own buttons update in every phase; scene buttons and the scene's touch
        // handler only in phase 0.
        select(buttons, x, y, true);
        if (phase != 0) {
            return false;
        }
        select(sceneManager.scene.buttons, x, y, true);
        sceneManager.scene.onTouch(x, y, button);
        return true;
    }

    protected boolean onPointerReleased(double x, double y, int button) {
        select(buttons, x, y, false);
        if (phase != 0) {
            return false;
        }
        select(sceneManager.scene.buttons, x, y, false);
        return true;
    }

    /** A button is selected while the pointer is down on it. */
    private static void select(List<Button> list, double x, double y, boolean down) {
        for (Button b : list) {
            // On release, down is false, so every button is deselected wherever the pointer is.
            b.selected = down && b.contains(x, y);
        }
    }

    protected abstract void initGame();

    protected abstract void loadResources();

    protected abstract void onPhaseChanged(int phase);

    /**
     * Receives the screen's top and left edges in world coordinates and the camera centre.
     */
    protected abstract void drawStage(Graphics g, int top, int baseX, int x, int y);

    protected abstract void translateView(Graphics g, Camera camera);

    protected abstract void translateViewInverse(Graphics g, Camera camera);

    protected abstract void drawHud(Graphics g);

    protected abstract void drawUsageScreen(Graphics g);

    protected abstract void drawClearScreen(Graphics g);

    protected abstract void playClapSound();

    protected abstract void layoutButtons();
}
