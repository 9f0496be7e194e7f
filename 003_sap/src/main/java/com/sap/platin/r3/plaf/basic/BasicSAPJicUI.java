package com.sap.platin.r3.plaf.basic;

import com.sap.components.controls.image.Jic;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Basic UI Delegate for the image panel <code>Jic</code>: it paints the scaled image of the
 * panel at the position the panel computed for it.
 */
public class BasicSAPJicUI extends BasicPanelUI {

    /** One shared instance serves every panel; it keeps no per-component state. */
    private static BasicSAPJicUI basicSAPJicUI;

    public static ComponentUI createUI(JComponent c) {
        if (basicSAPJicUI == null) {
            basicSAPJicUI = new BasicSAPJicUI();
        }
        return basicSAPJicUI;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // The panel background is painted first so the image lands on top; a panel without an
        // image shows only the background.
        super.paint(g, c);
        if (c instanceof Jic && ((Jic) c).hasImage()) {
            Jic jic = (Jic) c;
            Rectangle r = jic.getScaledImageBounds();
            // The image is stretched to the bounds the panel computed, not drawn at its own size.
            g.drawImage(jic.getScaledImage(), r.x, r.y, r.width, r.height, c);
        }
    }
}
