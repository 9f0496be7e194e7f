/*
 * Base delegate for buttons that loads the button font from the "Ur.Button.font" resource, leaves
 * the button non-opaque and picks the text colour from the enabled state. As a
 * `PropertyChangeListener`, it reloads the font on "fontchange" and "size" events and revalidates
 * the component on any other event. The focus ring is drawn over the whole button, whatever the
 * layout rectangles are.
 */
package com.sap.platin.wdp.plaf.ur;

import com.sap.plaf.ResManager;
import com.sap.plaf.ur.UrBorders;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;

/**
 * Abstract super class for all buttons with (optional) text, only or only icon.
 *
 */
public abstract class WdpAbstractButtonUI extends WdpAbstractHTMLJButtonUI 
  implements PropertyChangeListener {

  /** Id */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/plaf/ur/WdpAbstractButtonUI.java#1 $";
  
  private Insets mUnfilledInsets;
  private static Insets mDefaultInsets = new Insets(0, 0, 0, 0);
  private static Insets mFocusBorderInsets = new UrBorders.UrFocusBorder().getBorderInsets(null);

  public void installDefaults(AbstractButton c) {
    super.installDefaults(c);
    // The font is loaded after the superclass defaults, so it replaces any font those defaults
    // installed.
    updateFont(c);
    // `installProperty` changes opacity only when the client has not set it explicitly.
    LookAndFeel.installProperty(c, "opaque", Boolean.valueOf(false));
  }  

  public void uninstallUI(JComponent c) {
    super.uninstallUI(c);
    // Setting the font to null makes the component inherit its parent's font until another
    // delegate sets one.
    c.setFont(null);
  }

   //-------------------------------------------------------------
  // PropertyChangeListener Implementation - handle the
  // button specific properties.
  // -------------------------------------------------------------

  
  public void propertyChange(PropertyChangeEvent e) {
    String propertyName = e.getPropertyName();
    JComponent comp = (JComponent) e.getSource();
    if ("fontchange".equals(propertyName)) {
      updateFont(comp);
    } else if (propertyName.equals("size")) {
      updateFont(comp);    
    } else {
      // Any other property can affect the preferred size, so the layout is redone.
      comp.revalidate();
    }
  }

  public void updateFont(JComponent comp) {
    Font newFont = ResManager.getFont(comp, "Ur.Button.font");
    // If the resource has no font, the component keeps its current font.
    if (newFont != null){
      comp.setFont(newFont);
    }
  }

  /**
   * Get the text color for the UR LnF.
   *
   * @param c JComponent as background.
   * @return Color suitable for te text paint.
   */
  protected Color getTextColor(JComponent c) {
    Color retColor = null;
    if (c.isEnabled()) {
      retColor = c.getForeground();
    } else {
      // Disabled buttons ignore their own foreground and take the colour from the
      // "Ur.Button.disabledForeground" resource.
      retColor = ResManager.getColor(c, "Ur.Button.disabledForeground");
    }
    return retColor;
  }

  protected void paintFocus(Graphics g, AbstractButton b, 
      Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {

    // The focus border is painted from (0,0) at the full button size, so the view, text and icon
    // rectangles are not used.
    UrBorders.UrFocusBorder.paintBorder2(b, g, 0, 0, b.getWidth(), b.getHeight());
  }
}
