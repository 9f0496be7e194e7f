/*
 * Declares no methods of its own; it extends GuiToolBarAutoI and adds one string constant.
 */
package com.sap.platin.r3.control;

import com.sap.platin.r3.api.GuiToolBarAutoI;

public interface GuiToolBarI extends GuiToolBarAutoI {
    String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiToolBarI.java#1 $";
}
