/*
 * Runs the game on GameBase, created with 800 and 500 and a run rate of 60, through phases: 0
 * shows the title scene, 1 resets the postman, background and objects, 2 is play, and 4 is the
 * result with retry, reset and share buttons. Pointer input launches the postman and switches its
 * hold pose. updateSpawns adds clouds and item objects along the predicted flight path, keeps the
 * camera on the postman and moves to phase 4 once the postman dies. setLanguage builds the text
 * resources and buttons that onPhaseChanged and layoutButtons use, so it must run before them.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import android.app.Activity;

import engine.app.android.base.core.Colors;
import engine.app.android.base.core.Font;
import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.Button;
import engine.app.android.base.core.MathUtil;
import engine.app.android.base.core.Texture;
import engine.app.android.base.core.TextResources;
import engine.app.android.base.core.Language;
import engine.app.android.base.core.Engine;
import engine.app.android.base.core.game.Camera;
import engine.app.android.base.core.game.GameBase;
import engine.app.android.base.core.game.MenuButton;
import jp.ne.valrevex.android.game.yubin_oshigoto.title.TitleScene;

public class YubinOshigotoGame extends GameBase {

    private Texture yubinImage;
    private Texture puddingImage;
    private Texture enemyImage;
    private Texture catImage;
    private MeterBackground meterBackground;

    public YubinOshigotoGame(Activity parent) {
        super(parent, 800, 500);
        setRunFps(60);
        setViewType(1);
    }

    private MenuButton retryButton;
    private MenuButton resetButton;
    private MenuButton shareButton;

    private final String getShareString() {
        // Fills $meter in the tweet_text template with the distance, so x 1234 gives 1234m.
        return textResources.getText("tweet_text").replace("$meter", postman.getX() + "m");
    }

    // ------------------------------------------------------------
    // ゲーム固有データ
    // ------------------------------------------------------------
    /** 次の背景オブジェクトのスポーン位置 (X) */
    private int nextObstacleSpawnX;
    /** 次のオブジェクトのスポーン位置 (X) */
    private int nextEnemySpawnX;

    @Override
    protected void drawStage(Graphics g, int top, int baseX, int x, int y) {
        // No stage background is drawn while the title (phase 0) is up.
        if (phase == 0) {
            return;
        }
        meterBackground.draw(g, top, baseX, x, y);
    }

    @Override
    protected void translateViewInverse(Graphics g, Camera camera) {
        // Subtracting the camera position from the screen center puts the camera point at the
        // center; with a draw width of 800 and camera x 1200, offsetX is 400 - 1200 = -800.
        int offsetX = MathUtil.toInt((getDrawWidth() / 2) - camera.getX());
        int offsetY = MathUtil.toInt((getDrawHeight() / 2) - camera.getY());
        g.translate(-offsetX, -offsetY);
    }

    @Override
    protected void translateView(Graphics g, Camera camera) {
        // Same offset as translateViewInverse with the opposite sign, so the two calls cancel each
        // other.
        int offsetX = MathUtil.toInt((getDrawWidth() / 2) - camera.getX());
        int offsetY = MathUtil.toInt((getDrawHeight() / 2) - camera.getY());
        g.translate(offsetX, offsetY);
    }

    @Override
    protected void initGame() {
        setAppId("yubin_oshigoto");
        // Created here, but only placed by its reset in phase 1.
        postman = new PostmanSprite();

        meterBackground = new MeterBackground();
        meterBackground.init();

        setViewCamera(new Camera());

    }

    @Override
    protected boolean onPointerPressed(double x, double y, int button) {
        // Buttons handled by the base class get the press first.
        if (super.onPointerPressed(x, y, button)) {
            return true;
        }
        if (button == 0) {
            // A press in phase 1 starts play.
            if (phase == 1) {
                setPhase(2);

            } else if (phase == 2) {
                // The first press launches at minus three times the current vertical speed, so
                // speedY 2 gives -6 (upward); later presses hold.
                if (!((PostmanSprite) postman).isAirborne()) {
                    ((PostmanSprite) postman).launch(postman.getSpeedY() * -3.0D);
                } else {
                    ((PostmanSprite) postman).setHold(true);
                }
            } else if (phase == 4) {
                // Retry restarts and then skips the scene that phase 0 sets; reset restarts and
                // leaves the title showing.
                if (retryButton.contains(x, y)) {
                    restartGame();
                    sceneManager.skip();
                } else if (resetButton.contains(x, y)) {
                    restartGame();
                } else if (shareButton.contains(x, y)) {
                    share(getShareString());
                }
            }
        }
        // Returns true for every event the base class does not take.
        return true;
    }

    @Override
    protected boolean onPointerReleased(double x, double y, int button) {
        if (super.onPointerReleased(x, y, button)) {
            return true;
        }
        // Releasing the main button ends the hold; releasing button 2 clears the alternate pose.
        if (button == 0) {
            ((PostmanSprite) postman).setHold(false);
        } else if (button == 2) {
            ((PostmanSprite) postman).setAltHold(false);
        }
        return true;
    }

    @Override
    protected void onPhaseChanged(int phase) {
        // The result buttons are visible only in phase 4; they must already exist, so setLanguage
        // has to run before any phase change.
        retryButton.setVisible(phase == 4);
        resetButton.setVisible(phase == 4);
        shareButton.setVisible(phase == 4);
        switch (phase) {
            case 0:
                sceneManager.setScene(new TitleScene());
                break;
            case 1:
                resetBackground();
                resetObjects();
                ((PostmanSprite) postman).reset();
                music.stop();
                startPlay();
                break;
            case 2:
                // Stage music starts only while playCount is 0.
                if (playCount == 0) {
                    music.play("stage0", true);
                }
                break;
            case 4:
                ((PostmanSprite) postman).finish();
                music.playOnce("ending");
                break;
        }
    }

    /**
     * クリア画面を描画します。
     *
     * @param g グラフィックオブジェクト
     */
    @Override
    protected void drawClearScreen(Graphics g) {
        int width = getDrawWidth();
        int height = getDrawHeight();
        g.setFont(new Font(Font.BOLD, 36));
        g.drawOutlinedCenterString(textResources.getText("clear"), width / 2, height / 4, Colors.CAPTION, Colors.BLACK);
        g.setFont(new Font(24));
        // The record line sits 50 below the caption, which is at a quarter of the height.
        g.drawOutlinedCenterString(textResources.getText("record") + postman.getX() + "m", width / 2, 50 + height / 4, Colors.CAPTION, Colors.BLACK);
        g.setColor(Colors.WHITE);
        g.drawCenterString(textResources.getText("ending"), width / 2, height / 2 + 60);
    }

    @Override
    protected void drawHud(Graphics g) {
        g.setFont(new Font(18));
        // The backing box is sized from a sample label so a long reading fits; its height of 48
        // covers both text rows at 20 and 40.
        int textWidth = g.stringWidth(textResources.getText("height") + " 1234567S m");
        g.setColor(new Colors(0, 0, 0, 120));
        g.fillRect(0, 0, textWidth, 48);
        g.setColor(Colors.WHITE);
        g.drawString(textResources.getText("distance") + "  " + postman.getX() + " m", 6, 20);
        g.drawString(textResources.getText("height") + "  " + ((PostmanSprite) postman).getHeight() + " m", 6, 40);
    }

    @Override
    public void restartGame() {
        super.restartGame();

        playCount = 0;
        // The first item waits until the postman passes x 1000; clouds can start at once.
        nextEnemySpawnX = 1000;
        nextObstacleSpawnX = 0;
        getViewCamera().setCenter(postman.getX(), postman.getY());
        // Phase 0 brings the title scene back.
        setPhase(0);
    }

    // ------------------------------------------------------------
    // 画面描画
    // ------------------------------------------------------------
    @Override
    protected void drawUsageScreen(Graphics g) {
        int width = getDrawWidth();
        int height = getDrawHeight();
        drawHud(g);
        g.setColor(new Colors(0, 0, 0, 80));
        g.fillRect(0, 0, width, height);

        g.setFont(new Font(24));
        g.setColor(Colors.ACCENT);
        g.drawCenterString(textResources.getText("usage1"), width / 2, height / 4);
        g.drawCenterString(textResources.getText("usage2"), width / 2, 50 + height / 4);
        g.setFont(new Font(18));
        g.drawCenterString(textResources.getText("usage3"), width / 2, (3 * height) / 5);
        // Four item images sit at 1/5 through 4/5 of the width on the 3/4 height line, in the
        // order of the sounds for applyItem kinds 0 to 3. The good label at 3/10 centers under the
        // first two, and the bad label at 7/10 centers under the last two.
        g.drawImage(yubinImage, width / 5 - yubinImage.getWidth() / 2, (3 * height) / 4 - yubinImage.getHeight() / 2);
        g.drawImage(puddingImage, (width * 2) / 5 - puddingImage.getWidth() / 2, (3 * height) / 4 - puddingImage.getHeight() / 2);
        g.drawImage(catImage, (width * 3) / 5 - catImage.getWidth() / 2, (3 * height) / 4 - catImage.getHeight() / 2);
        g.drawImage(enemyImage, (width * 4) / 5 - enemyImage.getWidth() / 2, (3 * height) / 4 - enemyImage.getHeight() / 2);
        g.setFont(new Font(14));
        g.setColor(Colors.WHITE);
        g.drawCenterString(textResources.getText("item_good"), (width * 3) / 10, (3 * height) / 4 + 50);
        g.drawCenterString(textResources.getText("item_bad"), (width * 7) / 10, (3 * height) / 4 + 50);
        // The frame spans 1/10 to 9/10 of the width, from one image height above the row down past
        // the labels.
        g.drawRoundRect(width / 10, (3 * height) / 4 - yubinImage.getHeight(), (width * 4) / 5, yubinImage.getHeight() + 50 + 14, 6, 6);

    }

    @Override
    protected void playClapSound() {
        // Clapping plays only in gameMode 2.
        if (gameMode == 2) {
            playSound("clap");
        }
    }

    @Override
    protected void updateSpawns() {
        int height = getDrawHeight();
        // Spawning happens only while the postman is more than one screen height up; with height
        // 500 that means y below -500.
        if (postman.getY() < -height) {
            if (nextObstacleSpawnX < postman.getX()) {
                // Once the postman is past the last cloud, each update has a 1 in 10 chance of
                // adding a cloud half the draw width plus 100 ahead.
                if (random.nextInt(10) == 0) {
                    int x = getDrawWidth() / 2 + postman.getX() + 100;
                    int y = postman.getY() - random.nextRange(-100, height);
                    addBackgroundObject(new CloudSprite(x, y));
                    nextObstacleSpawnX = x;
                }
            }
            // Each time the spawn mark is passed, the next item is placed 1000 ahead at the height
            // predictY gives, so the postman meets it if its flight does not change.
            if (nextEnemySpawnX < postman.getX()) {
                int kind = random.nextInt(4);
                int over = postman.getX() + 1000;
                int destY = ((PostmanSprite) postman).predictY(over);
                // Skipped if the predicted point is less than half a screen up (y -250 for height
                // 500), but the spawn mark still moves on.
                if (destY < -height / 2) {

                    addObject(new ObjectSprite(over, destY, kind));
                }
                nextEnemySpawnX = over;
            }
        }
        // Base spawns run before the camera is centered on the postman again.
        super.updateSpawns();
        getViewCamera().setCenter(postman.getX(), postman.getY());
        // The postman is killed at the end of BURNED, and that ends the run.
        if (postman.isDead()) {
            setPhase(4);
        }
    }

    @Override
    protected void layoutButtons() {
        int width = getDrawWidth();
        int height = getDrawHeight();
        // Three buttons stand in a row, one lane apart, on the 3/4 height line; with width 800 and
        // buttons 100 wide, x is 280, 400 and 520. This spacing depends on equalizeWidths having
        // made all three as wide as retryButton.
        int buttonLaneWidth = retryButton.getWidth() + 20;
        int iY = 3 * height / 4;
        retryButton.setLocation(width / 2 - buttonLaneWidth, iY);
        resetButton.setLocation(width / 2, iY);
        shareButton.setLocation(width / 2 + buttonLaneWidth, iY);
    }

    @Override
    public void updateCameraFocus() {
        super.updateCameraFocus();
        // After the base focus update, meterLabel is placed at y 85, half its width plus 5 in from
        // the left.
        meterLabel.setLocation(meterLabel.getWidth() / 2 + 5, 85);
    }

    @Override
    protected void loadResources() {
        Texture.setResourcePath("jp/ne/valrevex/game/yubin_oshigoto/resource/image/");
        meterBackground.init();
        yubinImage = new Texture(R.raw.yubin);
        puddingImage = new Texture(R.raw.pudding);
        enemyImage = new Texture(R.raw.enemy);
        catImage = new Texture(R.raw.cat);
        music.load("stage0", R.raw.escape);
        music.load("opening", R.raw.b5thsorrow);
        music.load("ending", R.raw.jingle04);

        // Names and ids pair up by index, so both arrays must keep the same length and order;
        // playSound looks sounds up by these names.
        String[] effectNames = {"hit", "clap", "cat", "enemy", "pudding", "yubin"};
        int[] effectIds = {R.raw.bosu21, R.raw.hito_ge_hakusyu02, R.raw.animal00
                , R.raw.bosu15, R.raw.bell10, R.raw.warp02};

        for (int i = 0; i < effectNames.length; i++) {
            soundEffects.load(effectNames[i], effectIds[i]);
        }
    }

    /** 言語 */
    private String languageCode;

    @Override
    public void setLanguage(String code2) {
        // The language comes from Language.getCode(), and nothing is rebuilt when it matches the
        // last one applied.
        String code = Language.getCode();
        if (code.equals(languageCode)) {
            // 既に設定済み
            return;
        }
        languageCode = code;
        super.setLanguage(code);
        textResources = new TextResources(activity.getResources());
        Engine.setTextResources(textResources);
        if (retryButton != null) {
            // 作成済みのボタンを外す
            removeButton(retryButton);
            removeButton(resetButton);
            removeButton(shareButton);
        }
        retryButton = new MenuButton(textResources.getText("retry"), 0, 0);
        resetButton = new MenuButton(textResources.getText("reset"), 0, 0);
        shareButton = new MenuButton(Engine.getTextResources().getText("share"), 0, 0);
        // They stay hidden until onPhaseChanged shows them in phase 4.
        retryButton.setVisible(false);
        resetButton.setVisible(false);
        shareButton.setVisible(false);

        // Widths are equalized before layoutButtons, which spaces the row using retryButton's
        // width.
        Button.equalizeWidths(0, retryButton, resetButton, shareButton);
        addButton(retryButton);
        addButton(resetButton);
        addButton(shareButton);
        layoutButtons();
    }

}
