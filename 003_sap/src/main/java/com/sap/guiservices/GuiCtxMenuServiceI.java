/*
 * Hands out the context menu and takes an int status for record mode changes.
 */
package com.sap.guiservices;

public interface GuiCtxMenuServiceI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/GuiCtxMenuServiceI.java#1 $";
    public GuiCtxMenuI getContextMenu();
    public void ctxMenuRecordModeChanged(int status);
}
