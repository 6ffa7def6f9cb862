/*
 * Paints a TextLine through a Graphics that only records the last colour set, after a given number
 * of steps, and compares that colour's red, green and blue.
 */
package engine.app.android.base.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** TextLine's fading steps toward its target colour without passing it. */
@RunWith(RobolectricTestRunner.class)
public class TextLineTest {

    int color;

    final Graphics g = new Graphics(null) {
        @Override
        public void setColor(Colors c) {
            // The alpha is masked off, so the asserts compare only red, green and blue.
            color = c.argb & 0xffffff;
        }

        @Override
        public void drawString(String s, int x, int y) {
        }
    };

    int stepAndPaint(TextLine line, int steps) {
        for (int i = 0; i < steps; i++) {
            line.step();
        }
        line.paint(g);
        return color;
    }

    @Test
    public void fadesInAndOutByItsStepsAndStopsAtTheTarget() {
        TextLine line = new TextLine(new Font(24), "story", false, 0, 0);
        // The asserts read these as a start of 0,0,0, a target of 245,170,0 and a step of 8 per
        // channel. One step gives 08 08 00. Thirty steps give f0 aa 00, because green stops at 170
        // after 22 steps. The 31st step clamps red at 245 instead of 248.
        line.setColors(0, 0, 0, 245, 170, 0, 8, 8, 8);
        assertEquals(0x080800, stepAndPaint(line, 1));
        assertEquals(0xf0aa00, stepAndPaint(line, 29));
        assertEquals(0xf5aa00, stepAndPaint(line, 1));
        line.fadeTo(0, 0, 0);
        // Fading back from f5 aa 00 by 8 gives ed a2 00, and 40 more steps end at black without
        // going below zero.
        assertEquals(0xeda200, stepAndPaint(line, 1));
        assertEquals(0x000000, stepAndPaint(line, 40));
    }
}
