/*
 * Paints the table container as a Nova panel and stores the table border color as a client
 * property when installed. Under the Belize look and feel, it paints the background only below the
 * table label, offset by the label's height, then paints the content; other looks and feels use
 * the panel UI's normal update.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.NovaPanelUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.platin.r3.control.sapawt.SAPTableContainer;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class SAPNovaTableContainerUI extends NovaPanelUI {
    // -----------------------------------------------------------------------
    // Class methods
    // -----------------------------------------------------------------------
    /**
     * Create instance of this UI class.
     *
     * @param c  JComponent that we will be looking at.
     */
    public static ComponentUI createUI(JComponent c) {
        // Creates the UI that looks after the component
        return new SAPNovaTableContainerUI();
    }
    
    public SAPNovaTableContainerUI() {
    }
    
    public void installUI(JComponent c) {
        super.installUI(c);
        // Keeps the color resolved for "Table.borderColor" on the component itself, under the
        // "borderColor" client property.
        c.putClientProperty("borderColor", UIUtils.getColor(c, "Table.borderColor"));
    }
    
    public void update(Graphics g, JComponent c) {
        if (!"Belize".equals(UIManager.get("lookAndFeel"))) { 
            super.update(g, c);
        } else {    
            SynthContext context = getContext(c);
            int offset = 0;
            JComponent label = ((SAPTableContainer)c).getTableLabel();
            if (label != null) {
                // With a 20-pixel label on a 100-pixel container, the background covers y 20 to
                // 100, a height of 80, and the label's area is left unpainted.
                offset = label.getHeight();
            }
            
            SynthLookAndFeel.updateSubregion(context, g, new Rectangle(0, offset, 
                    c.getWidth(), c.getHeight() - offset));

            context.getPainter().paintPanelBackground(context, g, 0, offset, c.getWidth(), c.getHeight() - offset);

            paint(context, g);
            context.dispose();
        }
    }
    
}
