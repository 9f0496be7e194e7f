package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicViewportUI;

public class FrogViewportUI extends BasicViewportUI {

    public static ComponentUI createUI(JComponent x) {
        return new FrogViewportUI();
    }

    /**
     * JViewport update method. <BR>
     * Uses the ScrollPane background color whenever a
     * viewport does not have an explicitly set background.
     * @param g the target graphics
     */
    @Override
    public void update(Graphics g, JComponent c) {
      // Only a missing background or one set by the look and feel is replaced with the theme's
      // ScrollPane colour. A background set explicitly by the application goes through the normal
      // update.
      if (c.getBackground() == null || c.getBackground() instanceof UIResource) {
         // A non-opaque viewport is painted without any fill first.
         if (c.isOpaque()) {
            g.setColor(SystemHueShift.getColor(c, "ScrollPane.background"));
            g.fillRect(0,0,c.getWidth(),c.getHeight());
         }
         paint(g,c);
      }
      else
         super.update(g,c);
    }

}
