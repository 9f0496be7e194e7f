package com.sap.vmint.swing;

import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Text measuring as the Swing text painting does it for a component.
 */
public class SwingUtilities2 {

    /**
     * @return the width of the text as painted for the component
     */
    public static int stringWidth(JComponent c, FontMetrics fm, String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        // The painted width can be fractional, so it is rounded up to leave room for the whole
        // text: 41.2 becomes 42.
        return (int) Math.ceil(BasicGraphicsUtils.getStringWidth(c, fm, text));
    }
}
