/*
 * Tests where the access key manager places the underline of a key in an HTML button label, and
 * that it keeps no hold on a Graphics once the key is released. Both tests install the design look
 * and feel, build a WdpButtonRenderer in a packed frame and take the HTML View that Swing stores
 * under BasicHTML.propertyKey. All Swing work runs inside invokeAndWait, and any results are
 * passed out through AtomicReferences.
 */
package com.sap.platin.wdp.control.usability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import org.junit.jupiter.api.Test;

import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.r3.session.StandInSessions;
import com.sap.platin.wdp.awt.WdpButtonRenderer;

/** Access key underlines of Web Dynpro controls. */
class AccessKeyManagerTest {

    /** The underline of an HTML text sits under its key character, in the text's first line. */
    @Test
    void htmlUnderlineSitsUnderTheKeyCharacter() throws Exception {
        AtomicReference<Rectangle[]> r = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                // The lambda is a Runnable, so the checked exception from setting the look and
                // feel is rethrown unchecked; invokeAndWait then reports it to the test.
                UIManager.setLookAndFeel(new DesignLookAndFeel());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            WdpButtonRenderer b = new WdpButtonRenderer();
            b.setText("<html>Open the file</html>");
            JFrame f = new JFrame();
            f.add(b);
            f.pack();
            // Setting HTML text makes Swing render the label through this View, whose preferred
            // spans give the size of the text's box.
            View v = (View) b.getClientProperty(BasicHTML.propertyKey);
            Rectangle text = new Rectangle(5, 3, (int) v.getPreferredSpan(View.X_AXIS),
                                           (int) v.getPreferredSpan(View.Y_AXIS));
            // The 9 is the index of 'f' in "Open the file" (O=0 … f=9), so the rectangle is asked
            // for the character at that position.
            Rectangle under = SlippyKeyManager.getInstance().getAccessKeyManager().getMnemonicRectangleHTMLView(
                b, v, new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics(), text, 'f', 9);
            r.set(new Rectangle[] { text, under });
            f.dispose();
        });
        Rectangle text = r.get()[0], under = r.get()[1];
        // With 'f' at index 9 of 13 characters, its underline must start to the right of the
        // middle of the text box.
        assertTrue(under.x > text.x + text.width / 2, under + " in " + text);
        // The text box starts at y 3, so the underline is expected on its last pixel row, 3 +
        // height - 1.
        assertEquals(text.y + text.height - 1, under.y);
    }

    /** Once the access key is let go, the graphics its underlines were painted with are freed. */
    @Test
    void graphicsOfShownKeysAreFreedWhenTheKeyIsLetGo() throws Exception {
        AtomicReference<WeakReference<Graphics>> painted = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                UIManager.setLookAndFeel(new DesignLookAndFeel());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            AccessKeyManager keys = SlippyKeyManager.getInstance().getAccessKeyManager();
            WdpButtonRenderer b = new WdpButtonRenderer();
            b.setText("<html>Open the file</html>");
            JFrame f = new JFrame();
            f.add(b);
            f.pack();
            // Registers the button for access key "f", which the key press below needs in order to
            // show the underlines.
            keys.doRegistration(b, "f", true);
            // The key press uses the manager's own modifier and key code, so it puts the manager
            // into the state where key underlines are shown.
            keys.processKeyEvent(new KeyEvent(b, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                                              keys.getKeyModifier(), keys.getKeyCode(), KeyEvent.CHAR_UNDEFINED));
            View v = (View) b.getClientProperty(BasicHTML.propertyKey);
            Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics();
            // Computing the underline while keys are shown is the step that hands g to the
            // manager.
            keys.getMnemonicRectangleHTMLView(b, v, g, new Rectangle(5, 3, 200, 20), 'f', 9);
            g.dispose();
            // Only the weak reference outlives the lambda, so g can be collected only if nothing
            // in the manager still holds it.
            painted.set(new WeakReference<>(g));
            // The release carries no modifiers, unlike the press, and ends the shown state.
            keys.processKeyEvent(new KeyEvent(b, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
                                              0, keys.getKeyCode(), KeyEvent.CHAR_UNDEFINED));
            keys.unregisterComponent(b);
            f.dispose();
        });
        // Garbage collection is requested on every try, and the condition only holds once the weak
        // reference has been cleared.
        assertNotNull(StandInSessions.waitFor(() -> {
            System.gc();
            return painted.get().get() == null;
        }), "the graphics are freed");
    }
}
