/*
 * Adapts the graph bean to the GUI-service user contract: lockEvents and unlockEvents map to
 * setLocked, destroy defers to the superclass, and the remaining interface methods are empty or
 * return null.
 */
package com.sap.components.controls.jnet;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;

@SuppressWarnings("serial")
public class JNetBean extends com.sap.jnet.JNetBean implements GuiServiceUserI {

    public void setGuiService( GuiServiceI guiService ) { }
    public void lockEvents() { setLocked( true ); }
    public void unlockEvents() { setLocked( false ); }
    public void requestBeanFocus() { }
    public void setupComponentImpl() { }
    public void endComponentUpdate() { }
    /**
     * Callers always receive null here, so no bean subtype is reported.
     */
    public String getBeanSubtype() { return null; }

    public void setSystem( String system ) { }
    public void setClient( String client ) { }
    public void setTheme( String theme ) { }

	@Override
	public void destroy() {
		super.destroy();
	}
}
