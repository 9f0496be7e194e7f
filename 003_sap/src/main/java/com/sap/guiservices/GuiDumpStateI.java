/*
 * Returns a component's state as a GuiCollectionI for a given type string.
 */
package com.sap.guiservices;

import com.sap.guiservices.scripting.base.GuiCollectionI;

public interface GuiDumpStateI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/GuiDumpStateI.java#1 $";
    public GuiCollectionI dumpState(java.lang.String rcType);
}
