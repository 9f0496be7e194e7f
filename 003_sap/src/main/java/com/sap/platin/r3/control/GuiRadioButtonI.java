/*
 * Declares no methods, only a string constant, and GuiRadioButton implements it as a marker.
 */
package com.sap.platin.r3.control;

public interface GuiRadioButtonI {

    /**
     * Perforce ID
     */
    public String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiRadioButtonI.java#1 $";

}
