package com.sap.platin.r3.control;

import com.sap.guiservices.GuiCtxMenuI;
import com.sap.platin.r3.cfw.GuiVComponentI;

import java.awt.Component;
import java.awt.Container;

/**
 * The immediate base class for all context menu specific properties and
 * behaviour.
 * 
 * 
 */

public class GuiContextMenu extends GuiMenu {

  public static final String __perforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiContextMenu.java#3 $";

  private GuiCtxMenuI mSAPContextMenu = null;

  /*
   * Set the SAP context menu.
   */
  public void setSAPContextMenu(GuiCtxMenuI ctxmenu) {
    mSAPContextMenu = ctxmenu;
  }

  /*
   * Get the SAP context menu.
   */
  public GuiCtxMenuI getSAPContextMenu() {
    return mSAPContextMenu;
  }

  /**
   * Does nothing.
   */
  public void select() {
  }

  /**
   * 
   * @return The type id
   */
  public String getTypeId() {
    return "mnu";
  }

  /**
   * Makes the SAP context menu the visual parent of the given component.
   */
  public synchronized void notifyAboutNewVParent(GuiVComponentI component) {
    // The context menu object must also be a Container, since it becomes the visual parent of
    // every added component.
    component.setVParent((Container) mSAPContextMenu);
  }

  @Override
  public void setupComponent(Component c) {
    // The given component is ignored; setup always runs on the stored context menu, which may be
    // null if none was set.
    super.setupComponent((Component) mSAPContextMenu);
  }

  @Override
  public void createDelegate(int delegateType) {
  }

}
