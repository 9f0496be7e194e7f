/*
 * Adds a numeric group id and an onSelect text to a toggle control. initializeProperty converts
 * loosely typed values and passes every other name to PersonasGuiToggleControl.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiRadioButton extends PersonasGuiToggleControl
  implements PersonasGuiRadioButtonI
{
  private Integer mPersonas_groupId;
  private String mPersonas_onSelect;

  
  public Integer getGroupId(){
    return mPersonas_groupId;
  }
  
  public void setGroupId(Integer _groupId){
      mPersonas_groupId = _groupId;
  }
  
  public String getOnSelect(){
    return mPersonas_onSelect;
  }
  
  public void setOnSelect(String _onSelect){
      mPersonas_onSelect = _onSelect;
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
      case "groupId":
         // The text is trimmed and then parsed, so " 3 " gives 3. "A" throws
         // NumberFormatException, is reported, and leaves the previous group id in place.
         mPersonas_groupId = value!=null?Integer.valueOf(value.toString().trim()):null;
        return true;
      case "onSelect":
         mPersonas_onSelect = value!=null?value.toString():null;
        return true;
    default: 
        return super.initializeProperty(name, value);
    }
   }
   catch(NullPointerException | NumberFormatException exc)
   {
    String _id = getId();
    T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiRadioButton[" + _id + "]'");
   }
    // False only after a failed conversion or a null name; unhandled names return the parent's
    // result.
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
   * After the parent's lines, appends groupId unquoted and onSelect in quotes, skipping whichever
   * is unset.
   */
  public void  renderGuiObjectInspector(StringBuffer retVal){
    super.renderGuiObjectInspector(retVal);
    if (mPersonas_groupId != null) {
      retVal.append("\tInteger").append(' ').append("groupId").append(" : ").append(mPersonas_groupId).append('\n');
    }
    if (mPersonas_onSelect != null) {
      retVal.append("\tString").append(' ').append("onSelect").append(" : \"").append(mPersonas_onSelect).append("\"\n");
    }
  }

  
}
