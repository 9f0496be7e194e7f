/*
 * Holds a toolbar separator's single Personas property, "new", as an untyped value stored exactly
 * as given. initializeProperty fills it and hands any other name to the superclass, and
 * renderGuiObjectInspector prints it after the inherited lines.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiToolBarSeparator
  extends 
      PersonasGuiVComponent
    implements 
      PersonasGuiToolBarSeparatorI
{
  
  private Object mPersonas_new;

  @Override
  public Object getNew() {
    
    return mPersonas_new;
  }
  @Override
  public void setNew(Object _new) {
    mPersonas_new = _new;
  }



  @Override
  public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
    try {
      switch (name) {
        case "new":
          // No conversion happens here, so this case never fails; caught exceptions come from a
          // null name or from the superclass call.
          mPersonas_new = value;
          return true;
        default:
          return super.initializeProperty(name, value);
      }
    } catch  (NullPointerException |
              NumberFormatException exc) {
      final String _id = getId();
      T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiToolBarSeparator[" + _id + "]'");
    }
    return false;
  }

  @Override
  public String toString() {
    StringBuffer retVal = new StringBuffer();

    retVal.append("@" + this.getClass().getName() + " {" + "\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}" + "\n");

    return retVal.toString(); 
  }

  @Override
  public void renderGuiObjectInspector(StringBuffer retVal) {
    super.renderGuiObjectInspector(retVal);
    // Printed unquoted, through the value's own toString.
    if (mPersonas_new != null) {
      retVal.append("\t" + "Object" + " /* UNKNOWN_HASH_TYPE */" + " " + "new" + " : " + mPersonas_new + "\n");
    }
  }
  
}
