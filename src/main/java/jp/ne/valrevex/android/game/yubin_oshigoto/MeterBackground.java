/*
 * Paints the game's backdrop in world coordinates: a vertical sky gradient, then scenery chosen by
 * where the view camera is. Near the origin it draws a signpost carrying the image that init
 * loads, plus a sloped launch ramp. Across the view it draws a distance sign every 500 m and a
 * ground band below y 0. init must run before paintScenery, because the signpost draws the
 * texture.
 */
package jp.ne.valrevex.android.game.yubin_oshigoto;

import engine.app.android.base.core.Colors;
import engine.app.android.base.core.Engine;
import engine.app.android.base.core.Font;
import engine.app.android.base.core.game.GameBase;
import engine.app.android.base.core.Graphics;
import engine.app.android.base.core.Texture;
import engine.app.android.base.core.MathUtil;
import engine.app.android.base.core.TwoColorGradient;
import engine.app.android.base.core.game.Background;

public class MeterBackground extends Background {

    private Texture texture;

    @Override
    public void paintBackground(Graphics g, int x, int y, int width, int height) {
        // The gradient runs from near-white at the top of the area to light blue at the bottom.
        g.setPaint(new TwoColorGradient(x, y,new Colors(255,255,250), x, y+height,new Colors(130,180,255) ));
        g.fillRect(x, y, width, height);
        // Clearing the paint makes later colour fills solid instead of gradient.
        g.setPaint(null);
    }

    @Override
    public void init() {
        texture = new Texture(R.raw.yubin);
    }

    @Override
    public void paintScenery(Graphics g, int kind) {
        
  
        GameBase game = Engine.getGame();
        int viewX = MathUtil.toInt(game.getViewCamera().getX());
        int viewY = MathUtil.toInt(game.getViewCamera().getY());
        int width = game.getDrawWidth();
        int height = game.getDrawHeight();
        int disp = width/2;
        int left = viewX - disp;
        int top = 0;

        // The signpost is drawn only while the view's left edge (viewX - disp) is left of -600.
        if (viewX < disp-600) {
            int x = -1050;
            int y = -1600;
            g.setColor(new Colors(220,170,0));
            g.fillRect(x, y, 20, 200);
            int w = texture.getWidth();
            int h = texture.getHeight();
            // These offsets centre the image horizontally on the 20-pixel-wide post and vertically
            // on the post's top end.
            x += 10 - w / 2;
            y -= h / 2;
            int margin = 6;
            g.fillRect(x - margin, y - margin, w + margin * 2, h + margin * 2);
            g.setColor(new Colors(170,120,0));
            g.drawRect(x - margin, y - margin, w + margin * 2, h + margin * 2);
            g.drawImage(texture, x, y);
        }

        // The corners (-2000,-2400), (0,-400), (0,0) and (-2000,0) form a ramp that rises toward
        // the left and ends at the origin. It is drawn only while the view's left edge is below 0.
        int [][] arr={{-2000,    0, 0, -2000},
                     {-2400, -400, 0,     0}};
        if (viewX < disp) {
            g.setColor(Colors.BRIGHT);
            g.drawLine(-20, -420, -20, -520);
            g.fillRect(-20, -520, 30, 30);
            g.setColor(new Colors(170,120,0));
            g.fillShape(arr);
            g.setColor(Colors.DARK);
            g.drawShape(arr);
        }
        

        // distance signs every 500 m
        if (-height/2-130 < viewY) {
            // Integer division rounds the view's left edge toward zero to a multiple of 500. For
            // example, left 1230 gives 1000, and left -300 gives 0, which is then raised to 500 so
            // that no 0 m sign is drawn.
            int target = left / 500 * 500;
            if (target <= 0) target = 500;
            g.setFont(new Font(16));
            for (; target < viewX + disp; target += 500) {
                String meter = target + "m";
                int swidth = g.stringWidth(meter);
                int sheight = g.getFontHeight();

                g.setColor(new Colors(250,120,0));
                g.fillRect(target-5, -130, 10, 130);
                g.fillRect(target-swidth/2-10/2, -130, swidth + 10, sheight + 10);
                g.setColor(new Colors(220,100,0));
                g.drawRect(target-swidth/2-10/2, -130, swidth + 10, sheight + 10);
                g.setColor(Colors.DARK);
                g.drawCenterString(meter, target, -130 + sheight / 2 + 5);
            }
        }
        // ground
        if (-height/2 < viewY) {
            // The ground spans the view's width from y 0 down to half the view height, and is
            // drawn once the bottom of the view passes below y 0.
            g.setColor(new Colors(170,100,0));
            g.fillRect(left, top, width, height / 2);
        }
    }
}
