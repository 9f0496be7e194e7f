package com.sap.guiservices.scripting.r3;

import com.sap.guiservices.scripting.base.GuiScriptEntryI;

/**
 * Interface for scripting events collecting script entries.
 *
 * @see GuiScriptServiceI
 */
public interface GuiScriptEventI
{

    /**
     * Version-control marker string that no shown method reads; as an interface field it is
     * implicitly public, static and final.
     */
    static final String
        __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/scripting/r3/GuiScriptEventI.java#1 $";

  /**
   * Adds a script entry to this scripting event.
   */
  public void addScriptEntry(GuiScriptEntryI aEntry);
}
