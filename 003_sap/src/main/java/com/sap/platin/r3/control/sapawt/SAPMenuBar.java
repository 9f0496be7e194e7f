/*
 * Menu bar drawn by the "SAPMenuBarUI" delegate that can be reset for reuse and takes part in
 * accessibility grouping. Through GroupContainerI it reports itself as a grouping container with
 * no key, no end marker and no initial focus, and hands out the shared
 * AccSAPContextDispatcherFactory instance. Personas styles are kept as given and announced through
 * a "personas" property change.
 */
package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.personas.PersonasStyleI;

import java.util.Map;

import javax.swing.JMenuBar;

// $Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPMenuBar.java#3 $

/**
 *   Menu bar implementation.
 */
public class SAPMenuBar extends JMenuBar
implements SAPResetI, GroupContainerI, PersonasStyleI
{
  private static final String uiClassID = "SAPMenuBarUI";

  private Map<Integer, Map<Integer, String>> mPersonasStyles = null;
  /**
   * A unique property string without an instance constant.
   */
  static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPMenuBar.java#3 $";

  public SAPMenuBar()
  {
    super();
  }

  public String getUIClassID()
  {
    // UIManager resolves the UI delegate by this ID, so the look and feel must map "SAPMenuBarUI"
    // to a class.
    return uiClassID;
  }


  /**
   * Only hides the bar and zeroes its bounds; child menus are left in place.
   */
  public void reset() {
    setVisible(false);
    setBounds(0,0,0,0);
  }

  public void reset(GuiComponent component) {
    component.detachListeners(this);
    reset();
  }

  public boolean getFocusTraversalKeysEnabled() {
  	return false;
  }

/* ********************* GroupContainerI ********************* */

  public boolean isGroupingContainer()
  {
    return true;
  }

  public boolean shouldMindComponentsOnSameLevel()
  {
    return false;
  }

  public boolean isInitialFocused()
  {
    return false;
  }

  /**
   * Ignores its argument, so isInitialFocused stays false.
   */
  public void setInitialFocused(boolean afocus)
  {
    // do nothing here for now
  }

  public boolean shouldReceiveEndMarker()
  {
    return false;
  }

  public String getComponentKey()
  {
    return null;
  }

  public AccSAPContextDispatcherFactory getContextDispatcher()
  {
    return AccSAPContextDispatcherFactory.getInstance();
  }

  /**
   * Same "personas" event scheme as SAPMenu: old true and new false when set, reversed when
   * cleared.
   */
  public void setPersonasStyles(Map<Integer, Map<Integer, String>> personasStyles) {
    mPersonasStyles = personasStyles;
    if(mPersonasStyles != null) {
      firePropertyChange("personas", true, false);
    }
    else {
      firePropertyChange("personas", false, true);
    }
  }

  public Map<Integer, Map<Integer, String>> getPersonasStyles() {
    return mPersonasStyles;
  }
}
