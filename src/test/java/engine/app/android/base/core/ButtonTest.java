/*
 * Checks that equalizeWidths gives the short button the wide one's width, and that contains
 * accepts a point one pixel inside the right edge of a box centred on the location but rejects one
 * pixel past it. It also checks that a hidden button takes no hit.
 */
package engine.app.android.base.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A button is hit inside its box around its centre, and never while hidden. */
@RunWith(RobolectricTestRunner.class)
public class ButtonTest {

    @Test
    public void hitsInsideTheBoxOnlyWhileVisible() {
        Button wide = new Button("a wide button", 0, 0, true, new Font(18));
        Button b = new Button("b", 0, 0, true, new Font(18));
        Button.equalizeWidths(0, b, wide);
        assertEquals(wide.getWidth(), b.getWidth());
        b.setLocation(400, 300);
        assertTrue(b.contains(400 + b.getWidth() / 2 - 1, 300));
        assertFalse(b.contains(400 + b.getWidth() / 2 + 1, 300));
        // A point 50 below the centre lies outside the box.
        assertFalse(b.contains(400, 350));
        b.setVisible(false);
        assertFalse(b.contains(400, 300));
    }
}
