package com.sap.platin.r3.cet.guiservices;

import com.sap.platin.r3.cet.GuiCtlMgr;

import java.awt.Component;

public interface GuiServiceDragDropI {

	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/guiservices/GuiServiceDragDropI.java#1 $";

	/**
	 * Gives the underlying service a back reference to the owning GuiServiceDragDrop.
	 */
	public void setParentDragDropService(GuiServiceDragDrop parentService);
/**
* Registers a drag or drop component to the drop target
* or drag source listener
*/
	public void registerDragDropComponent(Component component, GuiCtlMgr ctlMgr, int shellID);
/**
* Unregisters a drag or drop component from the drop target
* or drag source listener
*/
	public void unregisterDragDropComponent(Component component);

  public Object getDropEvtParam();
}
