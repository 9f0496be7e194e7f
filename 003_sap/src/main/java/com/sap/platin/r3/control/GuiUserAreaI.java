package com.sap.platin.r3.control;

import com.sap.platin.r3.cfw.GuiVComponentI;

/**
 * This interfaces defines public methods of for the the UserArea Control
 * which can be considered as public API for SAP extensions.
 */
public interface GuiUserAreaI {

   public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiUserAreaI.java#1 $";

   /**
    * Sets the component the UserArea treats as focused; getR3Focus returns it.
    */
   public void setR3Focus(GuiVComponentI aComponent);
   public GuiVComponentI getR3Focus();
}
