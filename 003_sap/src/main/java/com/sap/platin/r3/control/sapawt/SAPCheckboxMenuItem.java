package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.GuiMenu;

import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.event.ChangeListener;

/**
 * Check box menu item based on javax.swing.JCheckBoxMenuItem.
 */
public class SAPCheckboxMenuItem extends JCheckBoxMenuItem
  implements SAPMenuItemI {

  public static final String __PerforceId = 
  "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPCheckboxMenuItem.java#5 $";
  
  /** Look and Feel class id of this component */
  private static final String uiClassID = "SAPCheckBoxMenuItemUI";  

  private boolean mDefaultFunction;

  /**
   *  Returns the name of the L&F class that renders this component.
   *
   *  @return          "SAPCheckBoxMenuItemUI"
   */
  public String getUIClassID() {
    return (uiClassID);
  }

  /**
   * Returns the item to an empty, hidden state so that the same instance can be filled again for
   * another menu entry.
   */
  public void reset() {
    // Clear the item's state so it can be reused
    setVisible(false);
    setBounds(0, 0, 0, 0);
    setText(null);
    setMnemonic((char)0);
    setAccelerator(null);

    // Drop the accessible context and its change listener as well.
    removeChangeListener((ChangeListener)accessibleContext);
    accessibleContext = null;
    mDefaultFunction = false;

  }

  public void reset(GuiComponent component) {
    // Listeners are detached before reset clears the state, and component must also be an
    // ActionListener or the cast throws.
    component.detachListeners(this);
    removeActionListener((ActionListener)component);
    reset();
  }
  
  /**
   *  @return   false.
   */
  public boolean getFocusTraversalKeysEnabled() {
    // Tab and similar focus keys are delivered to the item as ordinary key events and do not move
    // focus.
    return false;
  }

  /**
   * Set thie servermenuitem as defaultItem or not
   *
   * @param a boolean value indicate whether this item is a defalt item
   */
  public void setDefaultFunction(boolean defaultItem) {
    boolean oldValue = mDefaultFunction;
    mDefaultFunction = defaultItem;
    // Listeners are notified only when the value really changes, since firePropertyChange ignores
    // equal old and new values.
    firePropertyChange("defaultFunction",oldValue, mDefaultFunction);
  }

  /**
   * return if this is a default item
   *
   * @return defaultitem
   */
  public boolean isDefaultFunction() {
    return mDefaultFunction;
  }
  
   /**
   * Returns the menu stored in the client property <B>guihostcomponent</B>,
   * or null if none is set.
   */
  public GuiMenu getHostComponent() {
  	GuiMenu retVal = null;
  	// The host menu is held weakly, so a menu that has been collected makes this return null even
  	// when the property is set.
  	WeakReference<GuiMenu> host = (WeakReference<GuiMenu>)getClientProperty("guihostcomponent");
    if (host != null) {
      retVal = host.get();  
    }
    
	return retVal;  	
  }

}
