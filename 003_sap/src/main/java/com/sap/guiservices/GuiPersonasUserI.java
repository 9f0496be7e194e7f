/*
 * Lets a component receive its GuiPersonasI service.
 */
package com.sap.guiservices;

import com.sap.guiservices.misc.GuiPersonasI;


public interface GuiPersonasUserI {

    public void setPersonasService(GuiPersonasI personasService); 
}
