/*
 * Lets a component receive and return its GuiHostComponentServiceI.
 */
package com.sap.guiservices;


public interface GuiHostComponentServiceConsumerI
{
    public void setGuiHostComponentService(GuiHostComponentServiceI service);
    
    public GuiHostComponentServiceI getGuiHostComponentService();

}
