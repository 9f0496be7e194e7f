/*
 * Takes visible-size change events and writes nothing for them: the translation method leaves the
 * script vector untouched, whatever width and height it is given.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;

import java.util.Vector;

public class GuiVisibleSizeChgScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiVisibleSizeChgScriptor.java#2 $";

  // visible size changes are not recorded
  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, long userAreaWidth, long userAreaHeight) {

  } // translateToScript()


}
