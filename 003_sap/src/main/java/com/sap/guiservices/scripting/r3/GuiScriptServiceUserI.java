package com.sap.guiservices.scripting.r3;

/**
 * Interface for script service user components.
 */
public interface GuiScriptServiceUserI {

    /**
     * Version-control marker that no shown method reads; it is implicitly public, static and
     * final.
     */
    static final String
        __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/scripting/r3/GuiScriptServiceUserI.java#1 $";

  /**
   * Sets the scripting service of this UI component.
   */
  public void setGuiScriptService(GuiScriptServiceI aService);

  /**
   * Returns the scripting service of this component.
   */
  public GuiScriptServiceI getGuiScriptService();

  /**
   * Records the changed values of the component and returns them as a scripting event.
   */
  public GuiScriptEventI fireValueChanges();
}
