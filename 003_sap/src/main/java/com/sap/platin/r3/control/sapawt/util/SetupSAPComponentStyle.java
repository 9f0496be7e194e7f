package com.sap.platin.r3.control.sapawt.util;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * This class contains methods that are useful for components design!
 *
 * The methods in this class avoid setting any of the properties to the
 * same value as before.
 * 
 * <br>  
 * 
 * These functions only assign the new value if it is not the same object
 * (or, for opaque, the same value) as the current one.
 *
 */
public class SetupSAPComponentStyle {
  // Perforce version variable
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/util/SetupSAPComponentStyle.java#1 $";

  /**
   * Calls the setter only when the value actually changes.
   */
  static public final void setOpaque(JComponent c, boolean opaque) {
    if (c.isOpaque() != opaque) {
      c.setOpaque(opaque);
    }
  }

  static public final void setBorder(JComponent c, Border border) {
    // This compares references. An equal but distinct Border object is still set again.
    if (c.getBorder() != border) {
      c.setBorder(border);
    }
  }

  static public final void setForeground(JComponent c, Color color) {
    // This compares references, so an equal but distinct Color still triggers setForeground.
    if (c.getForeground() != color) {
      c.setForeground(color);
    }
  }

  static public final void setBackground(JComponent c, Color color) {
    // This compares references, so an equal but distinct Color still triggers setBackground.
    if (c.getBackground() != color) {
      c.setBackground(color);
    }
  }

}
