/*
 * Drives the combo box with synthetic mouse events in a visible frame under the design look and
 * feel, and checks opening, choosing, the key fired and the value painted. The inner JComboBox is
 * the box's child at index 1, and the popup list is reached through accessibility child 0.
 * Painting is judged by counting dark pixels in an image drawn off screen, before and after the
 * choice. Items are set from SapComboBoxTest.table with three key/text pairs, and the choice reads
 * back as key "B" and text "Blue".
 */
package com.sap.components.controls.combobox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.ComboPopup;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SapComboBoxNovaTest {

    private JFrame frame;

    @BeforeAll
    static void lookAndFeel() throws Exception {
        // The look and feel is installed on the event thread; a failure is rethrown, so the tests
        // do not run without it.
        GuiFocusTraversalPolicyManager.setupManager();
        SwingUtilities.invokeAndWait(() -> {
            try {
                UIManager.setLookAndFeel(new DesignLookAndFeel());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @AfterEach
    void close() throws Exception {
        // Assumes the test opened a frame.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /**
     * Sends press, release and click at one point with one timestamp. The release carries no
     * button mask, while press and click carry BUTTON1_DOWN_MASK. dispatchEvent runs the handlers
     * at once on the calling thread, and the callers here run it on the event thread.
     */
    private static void click(Component c, Point p) {
        long now = System.currentTimeMillis();
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
            c.dispatchEvent(new MouseEvent(c, id, now, id == MouseEvent.MOUSE_RELEASED ? 0 : MouseEvent.BUTTON1_DOWN_MASK,
                p.x, p.y, 1, false, MouseEvent.BUTTON1));
        }
    }

    /** Counts the dark (text) pixels in the left half of the combo box, where it paints its value. */
    private static int darkPixels(JComboBox<?> combo) {
        // The image is filled white first, so any area that stays unpainted counts as light.
        BufferedImage image = new BufferedImage(combo.getWidth(), combo.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, combo.getWidth(), combo.getHeight());
        combo.paint(g);
        int dark = 0;
        // Reads a strip half the width with scansize equal to that width, so the rows pack
        // densely. A pixel is dark when its red, green and blue sum to less than 384: pure black
        // sums to 0 and counts, white sums to 765 and does not.
        for (int rgb : image.getRGB(0, 0, combo.getWidth() / 2, combo.getHeight(), null, 0, combo.getWidth() / 2)) {
            if (((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) < 3 * 128) {
                dark++;
            }
        }
        return dark;
    }

    @Test
    void opensItsListByMouseSelectsAnEntryFiresAndPaintsTheValue() throws Exception {
        SapComboBox box = new SapComboBox();
        List<String> fired = new ArrayList<>();
        box.addSapComboBoxListener(e -> fired.add(((SapComboBox.CurSelEvent) e).getKey()));
        box.setItems(SapComboBoxTest.table("R", "Red", "G", "Green", "B", "Blue"));
        // The box is made changeable before it is shown.
        box.setChangeable(true);
        JComboBox<?> combo = (JComboBox<?>) box.getComponent(1);
        int[] before = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame("combo");
            frame.add(box);
            frame.setSize(300, 80);
            frame.setVisible(true);
            frame.validate();
            // Measured inside the same event task that shows the frame, before any choice is made.
            before[0] = darkPixels(combo);
            // The click lands 5 pixels from the right edge, at mid height.
            click(combo, new Point(combo.getWidth() - 5, combo.getHeight() / 2));
        });
        assertTrue(combo.isPopupVisible(), "a click opens the list");

        SwingUtilities.invokeAndWait(() -> {
            // Row index 2 is the third entry, "Blue"; the click goes 2 pixels in from its left
            // edge, at mid height.
            JList<?> list = ((ComboPopup) combo.getAccessibleContext().getAccessibleChild(0)).getList();
            Rectangle row = list.getCellBounds(2, 2);
            click(list, new Point(row.x + 2, row.y + row.height / 2));
        });
        // An empty event task lets events queued by the selection run before the popup state is
        // read.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(combo.isPopupVisible(), "choosing an entry closes the list");
        // The listener saw exactly one selection, with key "B", while getText gives the text
        // "Blue".
        assertEquals(List.of("B"), fired);
        assertEquals("B", box.getCurSel());
        assertEquals("Blue", box.getText());
        int[] after = new int[1];
        SwingUtilities.invokeAndWait(() -> after[0] = darkPixels(combo));
        assertEquals(0, before[0], "nothing chosen, nothing painted");
        assertTrue(after[0] > 0, "the chosen value is painted");
    }
}
