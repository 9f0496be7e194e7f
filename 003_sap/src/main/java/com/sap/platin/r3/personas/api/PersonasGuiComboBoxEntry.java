/*
 * Holds the single text value of one combo box entry; it is set by name through initializeProperty
 * and printed by renderGuiObjectInspector after the superclass's lines.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiComboBoxEntry extends PersonasBasicComponent
    implements PersonasGuiComboBoxEntryI  {

  private java.lang.String mPersonas_value;

  public  java.lang.String getValue() {
    return mPersonas_value;
  }

  public  void setValue(java.lang.String _value) {
    mPersonas_value =  _value;
  }

  /**
   * Handles only "value", stored as its toString or null; other names go to the superclass, and a
   * caught NullPointerException or NumberFormatException yields false after a T.raceError message.
   */
  @Override
  public  boolean initializeProperty(java.lang.String name, java.lang.Object value) throws IllegalArgumentException {
    try{
      switch(name){
        case "value":
          mPersonas_value = (value!=null ?value.toString():(java.lang.String)(null));
          return true;
        default:
          return super.initializeProperty(name, value);
      }
    } catch(NullPointerException | NumberFormatException exc) {
      String _id = this.getId();
      T.raceError("Wrong value='"+value+"' for property='"+name+"' in class='GuiComboBoxEntry["+_id+"]'");
    }
    return false;
  }
  
  @Override
  public  String toString() {
    StringBuffer retVal = new StringBuffer();
    retVal.append("@"+this.getClass().getName() + " {\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}\n");
    return retVal.toString();
  }

  @Override
  public  void renderGuiObjectInspector(StringBuffer retVal) {
    super.renderGuiObjectInspector(retVal);
    // Left out when null; otherwise printed quoted after a tab.
    if(mPersonas_value!=null)
      retVal.append("\tString").append(' ').append("value").append(" : \"").append(mPersonas_value).append("\"\n");
  }
}
