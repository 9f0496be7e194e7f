/*
 * Fills opaque viewports with the theme's scroll-pane color from ResManager whenever the
 * application has not set its own background.
 */
package com.sap.plaf.ur;

import com.sap.plaf.ResManager;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicViewportUI;

public class UrViewportUI extends BasicViewportUI
{
  public static ComponentUI createUI(JComponent x)
  {
    return new UrViewportUI();
  }

  public void update(Graphics g,JComponent c)
  {
    // A null or UIResource background counts as unset; an explicit color falls back to the basic
    // painting in super.update.
    if(c.getBackground() == null || c.getBackground() instanceof UIResource)
    {
      if(c.isOpaque())
      {
        g.setColor(ResManager.getColor(c,"Ur.ScrollPane.background"));
        g.fillRect(0,0,c.getWidth(),c.getHeight());
      }
      paint(g,c);
    }
    else
    {
      super.update(g,c);
    }
  }
}
