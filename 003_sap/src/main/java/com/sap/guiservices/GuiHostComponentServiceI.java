/*
 * Host-side services for an embedded control. They cover building a context menu from a reference
 * control, adding items and separators to the current menu and finalizing it, setting its event
 * source, wrapping encapsulated events, personas state, the session metric and queries for
 * registered control events.
 */
package com.sap.guiservices;

import com.sap.componentServices.contextMenu.SapContextMenuI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.events.GuiEncEvent;
import com.sap.guiservices.events.GuiEncEventException;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.r3.api.event.GuiShellAction;
import com.sap.platin.r3.control.GuiContextMenu;

import javax.swing.AbstractAction;


public interface GuiHostComponentServiceI
{
	public GuiContextMenu
		buildAndSetContextMenu(DPDataI referenceControl, GuiServiceI guiService);
	public void addMenuItemToCurrentContextMenu(String label, AbstractAction a);
	public void addSeparatorToCurrentContextMenu();
	public void finalizeContextMenu();
	
	public com.sap.platin.r3.personas.PersonasManager getPersonasManager();
	
	public void setContextMenuEventSource(BasicComponentI source);
	
	public String getId();
	
	/**
	 * Turns a GuiEncEvent into a GuiShellAction, and declares GuiEncEventException for events it
	 * cannot convert.
	 */
	public GuiShellAction createEncapsulatedEvent(GuiEncEvent eve) throws GuiEncEventException;

	/**
	 * Keeps the given menu as the context menu currently shown for the control.
	 */
	public void setContextMenu(SapContextMenuI cm);

	/**
	 * Requests the focus for the control.
	 */
	public void requestBeanFocus();
            
	public boolean isPersonasVisible();
	
    public GuiMetricI getSessionMetric();
    
    public boolean isCtlEventRegistered(int eventId);
}
