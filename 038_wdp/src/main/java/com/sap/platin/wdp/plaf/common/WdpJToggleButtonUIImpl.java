/*
 * Gives row-selection toggle buttons, marked by the client property flavour equal to
 * RowSelectionButton, a button listener and a background colour. For any other flavour the
 * listener factory returns null and propertyChange does nothing.
 */
package com.sap.platin.wdp.plaf.common;

import com.sap.plaf.ResManager;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonListener;

public class WdpJToggleButtonUIImpl {

  public static BasicButtonListener createButtonListener(AbstractButton b) {

    BasicButtonListener retVal = null;

    // For RowSelection in case of multiple selection model in grid and table.
    if ("RowSelectionButton".equals(b.getClientProperty("flavour"))) {

      // Each press, click and release stores the event's extended modifier mask in the source's
      // RowSelectionModifier client property before the default handling runs, so that handling
      // and whatever it triggers can read the keys held for that event.
      retVal = new BasicButtonListener(b) {
        public void mousePressed(MouseEvent e) {
          Object src = e.getSource();
          if ((src != null) && (src instanceof JComponent)) {
            ((JComponent)src).putClientProperty("RowSelectionModifier",
                                                new Integer(e.getModifiersEx()));
          }
          super.mousePressed(e);
        }
        public void mouseClicked(MouseEvent e) {
          Object src = e.getSource();
          if ((src != null) && (src instanceof JComponent)) {
            ((JComponent)src).putClientProperty("RowSelectionModifier",
                                                new Integer(e.getModifiersEx()));
          }
          super.mouseClicked(e);
        }
        public void mouseReleased(MouseEvent e) {
          Object src = e.getSource();
          if ((src != null) && (src instanceof JComponent)) {
            ((JComponent)src).putClientProperty("RowSelectionModifier",
                                                new Integer(e.getModifiersEx()));
          }
          super.mouseReleased(e);
        }
      };
    }
    //~For RowSelection

    return retVal;
  }

  public static void propertyChange(PropertyChangeEvent e) {
    String propertyName = e.getPropertyName();
    Object newValue = e.getNewValue();
    // The event source must be a JComponent, or this cast throws.
    JComponent source = (JComponent)e.getSource();

    // For RowSelection in case of multiple selection model in grid and table.
    if ("flavour".equals(propertyName)
        && ("RowSelectionButton".equals(newValue))) {

        // Copying through getRGB fixes the theme's current row-selector colour as a plain opaque
        // Color.
        Color color = new Color((ResManager.getColor(source,
          "Ur.Table.rowSelectorUnselBackground")).getRGB());

        source.setBackground(color);
    }
    //~For RowSelection
  }
}
