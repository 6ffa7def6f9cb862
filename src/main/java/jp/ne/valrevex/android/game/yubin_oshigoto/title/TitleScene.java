/*
 * Runs the title screen as four states: an intro stage, a timed story sequence, the title with
 * start and help buttons, and help. update steps the current state each frame and draw paints it,
 * then overlays the text lines in pages. Any touch marks a pending transition, so touching during
 * the intro or story jumps to the title at the end of the next update. setState resets pages,
 * button visibility and sub-stage activity on each state change.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto.title;

import engine.app.android.base.core.Engine;
import engine.app.android.base.core.Button;
import engine.app.android.base.core.Colors;
import engine.app.android.base.core.game.GameStage;
import engine.app.android.base.core.game.MenuButton;
import engine.app.android.base.core.game.IntroStage;
import engine.app.android.base.core.TextLine;
import engine.app.android.base.core.Font;
import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.game.Stage;

/**
 * Title screen as a state machine: INTRO, then BACKGROUND (story text), then TITLE with start and
 * help; HELP shows the help stage with a back button.
 */
public class TitleScene extends Stage {

  /**
   * Order matters: finishTransition uses state < TITLE to catch both INTRO and BACKGROUND.
   */
  private static final int INTRO = 0;
  private static final int BACKGROUND = 1;
  private static final int TITLE = 2;
  private static final int HELP = 3;

  private Button startButton;
  private Button helpButton;
  private Button backButton;
  private IntroStage introStage;
  private GameStage helpStage;
  /**
   * Only slots 0 to 2 are filled, by the story sequence.
   */
  private TextLine[] pages;
  /**
   * First story text key, 0 or 3; the sequence reads this key and the next two.
   */
  private int storyIndex;
  /**
   * Keeps the opening music from starting twice, whichever of the story or the title starts it
   * first.
   */
  private boolean openingPlayed;
  /**
   * Set by each touch and consumed at the end of update.
   */
  private boolean transitionPending;

  public TitleScene() {
    setup();
  }

  private final void finishTransition() {
    if (transitionPending) {
      // HELP and TITLE are left as they are, so touches there change nothing here.
      if (state < TITLE) {
        changeState(TITLE);
      }
      transitionPending = false;
    }
  }

  private final void drawBackground(Graphics g) {
    g.setColor(Colors.BACKGROUND);
    g.fillRect(0, 0, Engine.getGame().getDrawWidth(), Engine.getGame().getDrawHeight());
  }

  private final void drawTitle(Graphics g) {
    int w = Engine.getGame().getDrawWidth();
    int h = Engine.getGame().getDrawHeight();

    /* タイトル表示 */
    //背景
    g.setColor(Colors.BACKGROUND);
    g.fillRect(0, 0, w, h);
    //文字
    g.setFont(new Font(Font.BOLD, 40));
    g.drawOutlinedCenterString(Engine.getTextResources().getText("app_name"), w / 2, h / 3, Colors.FOREGROUND, Colors.ACCENT);
  }

  @Override
  public void release() {
    introStage.release();
    helpStage.release();
    super.release();
  }


  @Override
  public boolean onTouch(double x, double y, int id) {
    int nextState = -1;
    // Set before the hit tests, so even a touch on no button requests the skip.
    transitionPending = true;
    if (startButton.contains(x, y)) {
      release();
    } else if (helpButton.contains(x, y)) {
      nextState = HELP;
    } else if (backButton.contains(x, y)) {
      nextState = TITLE;
    } else {
      // Touches on no button go to the help stage, whatever the current state.
      helpStage.onTouch(x, y, id);
    }
    if (nextState != -1) {
      requestState(nextState);
    }
    return true;
  }

  @Override
  protected void initialize() {
    pages = new TextLine[20];
    // Selects one of two story sets: keys story0 to story2 or story3 to story5.
    storyIndex = Engine.getRandom().nextInt(2) == 0 ? 0 : 3;
    openingPlayed = false;
    transitionPending = false;

    // Created hidden at 0,0; onResize places them and setState shows them.
    startButton = new StartButton(Engine.getTextResources().getText("start"), 0, 0);
    startButton.setVisible(false);
    helpButton = new MenuButton(Engine.getTextResources().getText("help"), 0, 0);
    helpButton.setVisible(false);
    backButton = new MenuButton(Engine.getTextResources().getText("back"), 0, 0);
    backButton.setVisible(false);
    addButton(startButton);
    addButton(helpButton);
    addButton(backButton);

    introStage = new IntroStage();
    helpStage = new GameStage();

    refresh();
    changeState(INTRO);
  }

  @Override
  protected void draw(Graphics g) {
    switch (state) {
      case INTRO:
        introStage.render(g);
        break;
      case BACKGROUND:
        drawBackground(g);
        break;
      case TITLE:
        drawTitle(g);
        break;
      case HELP:
        helpStage.render(g);
        break;
    }
    // Painted after the state's own drawing, so the text sits on top.
    for (int i = 0, l = pages.length; i < l; i++) {
      if (pages[i] != null) {
        pages[i].paint(g);
      }
    }
  }

  @Override
  protected void update() {
    switch (state) {
      case INTRO:
        introStage.step();
        if (introStage.isFinished()) {
          changeState(BACKGROUND);
        }
        break;
      case BACKGROUND:
        // timer drives the story: at 50 two lines appear, page1 hidden; at 250 page1 shows; at 450
        // a third line; at 700 all fade to black; at 800 the title follows.
        switch (timer) {
          case 50: {
            Font f = new Font(24);
            String page0 = Engine.getTextResources().getText("story" + storyIndex);
            String page1 = Engine.getTextResources().getText("story" + (storyIndex + 1));
            pages[0] = new TextLine(f, page0 + page1, true, width / 2, height / 2 - 40);
            Graphics g = Engine.getGraphics();
            // Same font as the lines, so the measured widths match the drawn text.
            g.setFont(f);
            // Places page1 right after page0 so the pair reads as one centred line. For width 480,
            // page0 200 and page1 100: lineX = 90, so page1 starts at 290.
            int lineX = (width - g.stringWidth(page0 + page1)) / 2;
            int lineWidth = g.stringWidth(page0 + page1);
            int page1Width = g.stringWidth(page1);

            pages[0] = new TextLine(f, page0, false, width / 2, height / 2 - 40);
            pages[0].setColors(0, 0, 0, 245, 245, 245, 8, 8, 8);
            pages[0].setPosition(lineX, pages[0].y);

            pages[1] = new TextLine(f, page1, false, width / 2, height / 2 - 40);
            pages[1].setColors(0, 0, 0, 245, 170, 0, 8, 8, 8);
            // Ends page1 at the right end of the combined line, just after page0.
            pages[1].setPosition(lineX + lineWidth - page1Width, pages[1].y);
            pages[1].setVisible(false);

            Engine.getMusic().play("opening", true);
            // Stops setState from restarting the music on entering TITLE.
            openingPlayed = true;
          }
          break;
          case 250:
            pages[1].setVisible(true);
            break;
          case 450: {
            Font f = new Font(18);
            // Centred 40 below the middle, while the first line sits 40 above.
            pages[2] = new TextLine(f, Engine.getTextResources().getText("story" + (storyIndex + 2)), true, width / 2, height / 2 + 40);
            pages[2].setColors(0, 0, 0, 245, 245, 245, 8, 8, 8);
          }
          break;
          case 700:
            // Slots 0 to 2 exist here because ticks 50 and 450 come first within this state.
            for (int i = 0; i < 3; i++) {
              pages[i].fadeTo(0, 0, 0);
            }
          break;
          case 800:
          changeState(TITLE);
          break;
        }
        break;
      case TITLE:
        //待機
        break;
      case HELP:
        helpStage.step();
        break;
    }
    for (int i = 0, l = pages.length; i < l; i++) {
      if (pages[i] != null) {
        pages[i].step();
      }
    }
    // Runs after stepping, so a touch skip overrides this frame's normal progress.
    finishTransition();
  }

  @Override
  protected void setState(int state) {
    // Cleared on each change, so story text never carries into another state.
    for (int i = 0, l = pages.length; i < l; i++) {
      pages[i] = null;
    }
    startButton.setVisible(state == TITLE);
    helpButton.setVisible(state == TITLE);
    backButton.setVisible(state == HELP);
    introStage.setActive(state == INTRO);
    helpStage.setActive(state == HELP);
    // Covers a touch skip before tick 50, when the music has not yet started.
    if ((state == TITLE) && (!openingPlayed)) {
      Engine.getMusic().play("opening", true);
      openingPlayed = true;
    }
  }

  @Override
  protected void onResize() {

    // Null until initialize has built the buttons, so earlier resizes are ignored.
    if (startButton != null) {
      //タイトルステージ特有の処理
      width = engine.getDrawWidth();
      height = engine.getDrawHeight();

      //ボタンの座標の調整
      startButton.setLocation(width / 2, height * 2 / 3);
      // Help and back share one spot because only one is visible in any state.
      helpButton.setLocation(width / 2, height - 40);
      backButton.setLocation(width / 2, height - 40);
      helpStage.refresh();
    }
  }

  @Override
  public void onPointerMove(int x, int y) {
    //イントロのみ
    if (introStage != null) {
      introStage.onPointerMove(x, y);
    }
    this.refresh();
  }

}
