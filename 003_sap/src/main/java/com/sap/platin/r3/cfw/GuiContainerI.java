/*
 * Joins the basic container contract and the GUI component contract into one type, declaring no
 * methods of its own.
 */
package com.sap.platin.r3.cfw;

import com.sap.platin.base.cfw.BasicContainerI;

/**
 * Container interface of the GUI components.
 */
public interface GuiContainerI extends BasicContainerI, GuiComponentI {
    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/GuiContainerI.java#1 $";

}
