package com.sap.platin.r3.cet;

import com.sap.platin.r3.api.GuiGOSShellProxyI;
import com.sap.platin.trace.T;

import java.awt.Component;

/**
 * Container shell for the GOS area.
 */
public class GuiGOSShell extends GuiContainerShell implements GuiGOSShellProxyI {

  /** Perforce version id */
  public static final String
    __PerforceId_ = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiGOSShell.java#2 $";

  /**
   * Constructor for this class
   *
   * @param controlManager Reference to the control manager
   * @param id Shell ID
   * @param elementType Shell type
   * @param parentContainerID Parent shell ID
   */
  public GuiGOSShell (GuiCtlMgr controlManager, int id,
                      int elementType, int parentContainerID)
  {
    // Layout manager is set before the property call below.
    super(controlManager, id, elementType, parentContainerID);
    if (T.race("CET")) {T.race("CET", "new GuiGOSShell");}

    setLayoutMgr(new GuiShellLayoutMgr());

    // Set the left location
    setProperty(10, "12");
  }


  /**
   * Adds nothing to the parent's setup.
   */
  @Override
  protected void setupComponentImpl(Component component) {
    super.setupComponentImpl(component);
  }
}
