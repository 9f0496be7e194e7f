/*
 * Adjusts the UrCheckBoxUI check box drawing for WDP: the invalid-state text is drawn in the input
 * field's invalid border color inside an inset invalid border, and a source component is made
 * non-opaque when its "Context" property becomes "TABLE".
 */
package com.sap.platin.wdp.awt;

import com.sap.plaf.ResManager;
import com.sap.plaf.ur.UrCheckBoxUI;
import com.sap.platin.wdp.plaf.ur.WdpBorders;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * Check box UI implementation for WDP components.
 * Delta operations to UrCheckBoxUI
 *
 */
public class WdpAbstractCheckBoxUI extends UrCheckBoxUI { 

   //--------------------------------------------------------------------------------------------------
   //                                      Drawing methods
   //--------------------------------------------------------------------------------------------------

    protected void paintInvalidate(Graphics g, String text, int mnemIndex, Rectangle textRect, 
                                   AbstractButton b, Rectangle iconRect, Dimension size, FontMetrics fm)
    {

      g.setColor( ResManager.getColor( b, "Ur.InputField.invalidBorderColor" ) );
      // The mnemonic character at mnemIndex is underlined, and the text baseline is textRect.y
      // plus the font ascent.
      BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex,
                                                   textRect.x, textRect.y + fm.getAscent());

      // Add invalid border around the focus area
      Rectangle focusRect = getFocusRect(g, textRect, b, iconRect, size);
      // Insets the border by one pixel per side so it stays inside the focus rectangle; for
      // example, a 40x20 focus rectangle at (5,5) gives a 38x18 border at (6,6).
      WdpBorders.WdpInvalidBorder.paintInvalidBorder(b, g, 
                                  focusRect.x + 1,
                                  focusRect.y + 1,
                                  focusRect.width - 2, 
                                  focusRect.height - 2);
    }

  /**
   * This method is called if a property of the component changed
   */
  public void propertyChange(PropertyChangeEvent evt) {
    super.propertyChange(evt);
    Object obj = evt.getSource();
    // The superclass always handles the event first; only a "Context" value of exactly "TABLE" on
    // a JComponent source clears opacity, and other values leave it unchanged.
    if ("Context".equals(evt.getPropertyName()) &&
            "TABLE".equals(evt.getNewValue()) &&
            (obj instanceof JComponent)) {
        ((JComponent)obj).setOpaque(false);
    }
  }

}
