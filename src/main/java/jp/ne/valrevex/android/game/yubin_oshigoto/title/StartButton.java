/*
 * Title-menu button with fixed font, margin and rounded visible frame, whose frame is redrawn in
 * the accent colour while selected.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto.title;

import engine.app.android.base.core.Button;
import engine.app.android.base.core.Colors;
import engine.app.android.base.core.Font;
import engine.app.android.base.core.Graphics;

class StartButton extends Button {

  //タイトルメニュー用ボタン
  StartButton(String text, int x, int y) {
    super(text, x, y, true, new Font(18));
    setMargin(20, 10);
    setRounded(true);
    setTextColor(Colors.FOREGROUND);
    setFrameVisible(true);
  }

  @Override
  protected void drawContent(Graphics g) {
    //標準実装
    super.drawContent(g);
    // Drawn after the standard content, so this frame colour is the one that shows.
    g.setColor(selected ? Colors.ACCENT : getFrameColor());
    drawFrame(g);
  }
}
