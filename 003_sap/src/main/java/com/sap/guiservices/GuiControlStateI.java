/*
 * Collects state entries, each given a type, a name and optional parameters, and hands them back
 * as a GuiCollectionI.
 */
package com.sap.guiservices;

import com.sap.guiservices.scripting.base.GuiCollectionI;

public interface GuiControlStateI {
    public static final String __PerforceId =
            "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/GuiControlStateI.java#1 $";

    public void addEntry(String rcType, String name, Object... params);

    public void addInnerEntry(String rcType, String name, Object... params);

    public GuiCollectionI getState();
}
