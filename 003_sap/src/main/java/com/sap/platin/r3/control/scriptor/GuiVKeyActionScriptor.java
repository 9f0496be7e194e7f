package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/* 
* Untersttzte Aktionen sind:
*      1. Drck auf eine Funktionstaste
*
* Fr dieses Element sind keine Element-Eigenschaften verfgbar
*
 */

public class GuiVKeyActionScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiVKeyActionScriptor.java#2 $";

  /**
   * The virtual key code is recorded unchanged as the only argument of sendVKey.
   */
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, int vkey) {
    GuiScriptEntry entry = new GuiScriptEntry(1, "sendVKey");
    entry.addParameter(vkey);
    scriptVector.addElement(entry);

  } // translateToScript()


}
