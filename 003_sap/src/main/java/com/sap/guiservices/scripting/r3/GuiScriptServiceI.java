package com.sap.guiservices.scripting.r3;

import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;

/**
 * Interface for implementations of the scripting service (recording).
 * Implementations of this interface create scripting events, script
 * entries and collections.
 */
public interface GuiScriptServiceI {

  /**
   * Version-control marker that no shown method reads; every implementing class inherits it as a
   * constant.
   */
  static final String
      __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/scripting/r3/GuiScriptServiceI.java#3 $";
  
  /**
   * Creates a new scripting event.
   *
   * @return The newly created scripting event.
   */
  public GuiScriptEventI createScriptEvent();

  /**
   * Creates a new scripting entry for the given property and value.
   */
  public GuiScriptEntryI createScriptEntry(int property, String value);

  /**
   *  Returns a new collection data structure.
   */
  public GuiCollectionI createGuiCollection();

    /**
     * Returns the scripting id of this scripting service.
     */
  public String getId();

    /**
     * Returns the name of this scripting service.
     */
  public String getName();

}
