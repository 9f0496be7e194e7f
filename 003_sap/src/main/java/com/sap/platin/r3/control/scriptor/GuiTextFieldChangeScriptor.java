/*
 * Turns a text field change into an entry that sets the text property. For a password field, a
 * comment entry is appended first and the value is replaced by asterisks of the same length. The
 * script therefore keeps the length of the password but not its characters.
 */
package com.sap.platin.r3.control.scriptor;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.r3.control.GuiPasswordField;

import java.util.Vector;

/* 
* output:
*  obj.text = text
*
 */

public class GuiTextFieldChangeScriptor {

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/scriptor/GuiTextFieldChangeScriptor.java#2 $";

  public static void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event, String text) {

    GuiScriptEntry entry = new GuiScriptEntry(2, "text");
    if(event.getEventSource() instanceof GuiPasswordField) {
      // This is appended before the text entry, so it sits directly above the masked assignment in
      // the vector.
      GuiScriptEntry comment = new GuiScriptEntry(0, "The text of a password field is not recorded. Either enter a valid password or delete the following line");
      scriptVector.addElement(comment);
      // For example "secret" becomes "******". A null text throws NullPointerException here, in
      // the password branch.
      StringBuffer buf = new StringBuffer(text.length()); 
      for(int i=0; i < text.length(); i++) {
        buf.append('*');
      }
      text = buf.toString();
    }

    entry.addParameter(text);
    scriptVector.addElement(entry);

  } // translateToScript()


}
