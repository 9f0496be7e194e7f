package com.sap.platin.base.util;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.JComponent;

public class ComponentOrientationSetter 
  implements AWTEventListener
{
  private static ComponentOrientationSetter mComponentOrientationSetter = null;
  /**
   * Always right-to-left, because the setter is only activated when the GUI is not left-to-right.
   */
  private static ComponentOrientation mCurrentOrientation = 
      ComponentOrientation.RIGHT_TO_LEFT;
  
  /**
   * Static method to determine if the current locale has a 
   * left-to-right layout direction.
   * @return whether the current locale has left to right layout direction
   */
  public static boolean isGUILeftToRight() {
    boolean isLeftToRight = true;
    // Debug switch: forces right-to-left orientation
    boolean RTL_DEBUG_ACTIVE = Boolean.valueOf(
        System.getProperty("com.sap.platin.RTL"));
    ComponentOrientation currCo = ComponentOrientation.getOrientation(
        Locale.getDefault());
    if (!currCo.isLeftToRight() || RTL_DEBUG_ACTIVE) {
      isLeftToRight = false;
    }
    return isLeftToRight;
  }

  /**
   * Activate the orientation setter. Only activates in RTL mode.
   * 
   * @return true if activation has taken place. false otherwise.
   */
  public static boolean activateComponentOrientationSetter() {
    boolean retVal = false;
    // Does nothing in left-to-right mode. A second call while active also does nothing and returns
    // false.
    if(!isGUILeftToRight() && mComponentOrientationSetter == null) {
      mComponentOrientationSetter = new ComponentOrientationSetter();
      // Receives window and hierarchy events for every component in the application, not only for
      // one window.
      Toolkit.getDefaultToolkit().addAWTEventListener(mComponentOrientationSetter, 
          AWTEvent.WINDOW_EVENT_MASK | AWTEvent.HIERARCHY_EVENT_MASK);
      retVal = true;
    }
    return retVal;
  }
  
  public static void deactivateComponentOrientationSetter() {
    if(mComponentOrientationSetter != null) {
      Toolkit.getDefaultToolkit().removeAWTEventListener(mComponentOrientationSetter);
      mComponentOrientationSetter = null;
    }        
  }
  
  @Override
  public void eventDispatched(AWTEvent event) {
    if(event instanceof HierarchyEvent) {
      HierarchyEvent he = (HierarchyEvent) event;
      // Only reparenting matters here, so components get the orientation as they are added to a
      // parent.
      if((he.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0) {
        setOrientation(he.getComponent());
      }
    } else if (event instanceof WindowEvent) {
      WindowEvent we = (WindowEvent) event;
      // Windows get the orientation when they open.
      if(we.getID() == WindowEvent.WINDOW_OPENED) {
        setOrientation(we.getComponent());
      }
    }
    // We do not intend to catch any other events!
  }
  
  /**
   * Both branches for a JComponent set the same value, so every JComponent gets
   * mCurrentOrientation whatever its textdirection property is. Other components are changed only
   * when they differ, and null is skipped.
   */
  private void setOrientation(Component co) {
    if(co instanceof JComponent) {
      Object val = ((JComponent) co).
          getClientProperty("textdirection");
      // Check if the text direction is inherited
      if(val != null && "INHERIT".equals(val)
          && co.getComponentOrientation() != mCurrentOrientation) {
        co.setComponentOrientation(mCurrentOrientation);
      } else {
        // Set the item, even if the CO is the same as the parent.
        co.setComponentOrientation(mCurrentOrientation);
      }
    } else {
      // Skip if current and ancestor CO equal
      if(co != null && co.getComponentOrientation() != mCurrentOrientation) {
        co.setComponentOrientation(mCurrentOrientation);
      }
    }
    
  }

}
