/*
 * Turns a status-bar action event into one script entry that names the action taken. The caller
 * passes the request type and the script vector. Each call appends exactly one entry, and the
 * event argument is never read.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

/* 
* Untersttzte Aktionen sind:
*      1. Doppelklick (f.e. Navigieren zum Statuspool)
*      2. Service-Request
*      3. Support-Meldung anlegen
*
* An diesem Element sind keine Element-Eigenschaften verfgbar
*
 */

public class GuiStatusBarActionScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiStatusBarActionScriptor.java#3 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, int requestType) {
    String methodName = null;
    GuiScriptEntry entry;

    // Request type 1 maps to doubleClick, 2 to serviceRequestClick and 3 to
    // createSupportMessageClick. The entry built below carries no parameters.
    switch (requestType) {
    case 1:
      methodName = "doubleClick";
      break;

    case 2:
      methodName = "serviceRequestClick";
      break;

    case 3:
      methodName = "createSupportMessageClick";
      break;

    }

    entry = new GuiScriptEntry(1, methodName);
    scriptVector.addElement(entry);

  } // translateToScript()


}
