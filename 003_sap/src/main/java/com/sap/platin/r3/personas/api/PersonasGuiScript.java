/*
 * Holds an id, a name and a script text for a script element, all as plain strings. They are
 * stored from the setters or from initializeProperty, which hands any other name to
 * PersonasBasicComponent. Each one prints, quoted, in the inspector output once set.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiScript extends PersonasBasicComponent implements PersonasGuiScriptI
{
  private String mPersonas_id;
  private String mPersonas_script;
  private String mPersonas_name;

  
  /**
   * Replaces the inherited getId, so any caller of getId on this object sees this field, including
   * the error report in the catch below. It is null until setId or the "id" property sets it.
   */
  public String getId(){
    return mPersonas_id;
  }
  
  public void setId(String _id){
      mPersonas_id = _id;
  }
  
  public String getScript(){
    return mPersonas_script;
  }
  
  public void setScript(String _script){
      mPersonas_script = _script;
  }
  
  public String getName(){
    return mPersonas_name;
  }
  
  public void setName(String _name){
      mPersonas_name = _name;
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
      case "name":
         mPersonas_name = value!=null?value.toString():null;
        return true;
      case "id":
         // Values are only turned into text, never parsed, so in this method only a null name can
         // reach the catch.
         mPersonas_id = value!=null?value.toString():null;
        return true;
      case "script":
         mPersonas_script = value!=null?value.toString():null;
        return true;
    default: 
        return super.initializeProperty(name, value);
    }
   }
   catch(NullPointerException | NumberFormatException exc)
   {
    String _id = getId();
    T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiScript[" + _id + "]'");
   }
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
   * After the parent's lines, appends name, id and script in quotes, skipping unset ones. The
   * script text is copied verbatim with no escaping, so a multi-line script spans several output
   * lines.
   */
  public void  renderGuiObjectInspector(StringBuffer retVal){
    super.renderGuiObjectInspector(retVal);
    if (mPersonas_name != null) {
      retVal.append("\tString").append(' ').append("name").append(" : \"").append(mPersonas_name).append("\"\n");
    }
    if (mPersonas_id != null) {
      retVal.append("\tString").append(' ').append("id").append(" : \"").append(mPersonas_id).append("\"\n");
    }
    if (mPersonas_script != null) {
      retVal.append("\tString").append(' ').append("script").append(" : \"").append(mPersonas_script).append("\"\n");
    }
  }

  
}
