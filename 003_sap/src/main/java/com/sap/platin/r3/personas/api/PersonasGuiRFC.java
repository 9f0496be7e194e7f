/*
 * Holds a single function name for an RFC element, set directly or by name through
 * initializeProperty. The name is printed in the inspector output after the parent's properties.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiRFC extends PersonasBasicComponent implements PersonasGuiRFCI{
  private String mPersonas_functionName;

  public String getFunctionName(){
    return mPersonas_functionName;
  }
  
  public void setFunctionName(String _functionName){
      mPersonas_functionName = _functionName;
  }
  
  /**
   * This is named function to initialize existing properties of this
   * object with care.
   *
   * @return Returns true if the given value is handled by this method
   * otherwise false
  */
  public boolean initializeProperty(String name, Object value) throws IllegalArgumentException
  {
   try
   {
    switch (name)
    {
      case "functionName":
         // Any non-null value is stored as its toString text, so this case cannot fail on the
         // value. A null name still throws NullPointerException in the switch and is caught below.
         mPersonas_functionName = value!=null?value.toString():null;
        return true;
    default: 
        return super.initializeProperty(name, value);
    }
   }
   catch(NullPointerException | NumberFormatException exc)
   {
    String _id = getId();
    T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiRFC[" + _id + "]'");
   }
    // Reached only through the catch; unknown names return the PersonasBasicComponent parent's
    // answer instead.
    return false;
  }

  
  public String toString(){
    StringBuffer retVal = new StringBuffer();
    retVal.append("@"+getClass().getName()+" {\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}\n");
    return retVal.toString();
  }

  /**
   * Adds a quoted line only when the name is set, for example "\tString functionName : \"X\"".
   */
  public void  renderGuiObjectInspector(StringBuffer retVal){
    super.renderGuiObjectInspector(retVal);
    if (mPersonas_functionName != null) {
      retVal.append("\tString").append(' ').append("functionName").append(" : \"").append(mPersonas_functionName).append("\"\n");
    }
  }

  
}
