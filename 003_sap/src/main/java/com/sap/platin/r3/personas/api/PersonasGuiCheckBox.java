package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
 * Adds the onToggle property to the toggle-control properties; a null value means unset.
 */
public class PersonasGuiCheckBox
  extends PersonasGuiToggleControl
  implements PersonasGuiCheckBoxI
{

  // Declaration of interface PersonasGuiCheckBoxI
  //
  //  Interface PersonasGuiCheckBoxI
  //
  //   properties: onToggle
  //   attributes
  //     type: string
  //
  private String mPersonas_onToggle;
  //
  //  properties
  //    properties based on interface [com.sap.platin.r3.personas.api.PersonasGuiCheckBoxI]
  //
  //   Accessor for interface PersonasGuiCheckBoxI
  //   Property: onToggle
  @Override
  public String getOnToggle() {
    return mPersonas_onToggle;
  }

  @Override
  public void setOnToggle( String  _onToggle)  {
    mPersonas_onToggle = _onToggle;
  }


  // Initialization of a property by its name; unknown names go to the superclass
  @Override
  // SUPPRESS CHECKSTYLE JavaNCSS
  // SUPPRESS CHECKSTYLE CyclomaticComplexity
  public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
    // Only a null name can fail here, since onToggle is a plain string; it is traced and gives
    // false.
    try {
      switch (name) {
        case "onToggle":
          // Stored as given; its content is never checked here.
          mPersonas_onToggle = (value != null) ? value.toString() : null;
          return true;
        
        default:
          // Any other name is delegated, so toggle-control properties are still set through this
          // method.
          return super.initializeProperty(name, value);
        } // switch(name)
      } catch(NullPointerException | NumberFormatException exc) {
        String _id = getId();
        T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiCheckBox[" + _id + "]'");
      }
    return false;
  }

  @Override
  public String toString() {
    StringBuffer retVal = new StringBuffer();

    retVal.append("@" + this.getClass().getName() + " {\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}\n");

    return retVal.toString();
  }


  // SUPPRESS CHECKSTYLE JavaNCSS
  @Override
  public void renderGuiObjectInspector(StringBuffer retVal)  {
    // Superclass properties are written first, then onToggle in quotes when it is set.
    super.renderGuiObjectInspector(retVal);

      if (mPersonas_onToggle != null) {
        retVal.append('\t' + "String" + ' ' + "onToggle" + " : \"" + mPersonas_onToggle + "\"\n");
      }
  }


}
// class PersonasGuiCheckBox
