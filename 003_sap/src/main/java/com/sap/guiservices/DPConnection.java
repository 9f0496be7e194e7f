/*
 * Gives a data-provider connection the GuiServiceI it loads through, and reads it back.
 */
package com.sap.guiservices;

public interface DPConnection
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/DPConnection.java#1 $";
    public void setGuiService(GuiServiceI guiService);

    public GuiServiceI getGuiService();

}
