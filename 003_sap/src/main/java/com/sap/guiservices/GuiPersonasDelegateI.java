/*
 * Takes a personas component as delegate and returns the GuiExternalEvent produced when its value
 * changes are fired.
 */
package com.sap.guiservices;

import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;

public interface GuiPersonasDelegateI {
	
    public void setPersonasDelegate(PersonasBasicComponentI delegate);

    public GuiExternalEvent firePersonasValueChanges();

}
