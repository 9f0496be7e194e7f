/*
 * Menu item drawn by the "SAPMenuItemUI" delegate, with a default-function flag and a weakly held
 * link to its GuiMenu host. reset clears text, mnemonic, accelerator, accessible context and the
 * flag so the instance can be reused.
 */
package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.GuiMenu;

import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

import javax.swing.JMenuItem;
import javax.swing.event.ChangeListener;

// $Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPMenuItem.java#5 $
/**
 *   Menuitem implementation.
 */
public class SAPMenuItem extends JMenuItem implements SAPMenuItemI
{

  /**
   * A unique property string without an instance constant.
   */
  static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPMenuItem.java#5 $";

  private static final String uiClassID = "SAPMenuItemUI";
  private boolean mDefaultFunction;

  public String getUIClassID()
  {
    return uiClassID;
  }



  public void reset() {
    setVisible(false);
    setBounds(0,0,0,0);
    setText(null);
    setMnemonic((char)0);
    setAccelerator(null);
    // The accessible context listens for changes; nulling it lets the next getAccessibleContext
    // call create a new one.
    removeChangeListener((ChangeListener)accessibleContext);
    accessibleContext = null;
    mDefaultFunction = false;
  }

  public void reset(GuiComponent component) {
    component.detachListeners(this);
    // Requires the component to be an ActionListener; it is removed after its other listeners are
    // detached.
    removeActionListener((ActionListener)component);
    reset();
  }

  public boolean getFocusTraversalKeysEnabled() {
  	return false;
  }


  /**
   * Sets the DefaultFunction flag and fires a property change.
   *
   * @param defaultItem
   */
  public void setDefaultFunction(boolean defaultItem) {
    boolean oldValue = mDefaultFunction;
    mDefaultFunction = defaultItem;
    // Fires only when the flag actually changes, since equal old and new values send no event.
    firePropertyChange("defaultFunction", oldValue, mDefaultFunction);
  }

  /**
   * Get the DefaultFunction Flag of the MenuItem.
   *
   * @return true if this is the DefaultFunction
   */
  public boolean isDefaultFunction() {
    return mDefaultFunction;
  }

  public GuiMenu getHostComponent() {
    GuiMenu retVal = null;
    // The "guihostcomponent" client property holds a WeakReference; null is returned when it is
    // unset or the host has been collected.
    WeakReference<GuiMenu> host = (WeakReference) getClientProperty("guihostcomponent");
    if (host != null) {
      retVal = host.get();
    }
    return retVal;
  }
}
