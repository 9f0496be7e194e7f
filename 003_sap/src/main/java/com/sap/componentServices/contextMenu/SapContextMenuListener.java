package com.sap.componentServices.contextMenu;

import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;

import javax.swing.event.PopupMenuListener;

/**
 *
 * SapContextMenuListener 
 *
 *
 * This interface receives the functionCodeEvent.
 *
 *
 */
public interface SapContextMenuListener extends PopupMenuListener
{
    /**
     * Implementers also receive the PopupMenuListener callbacks, so they must provide those
     * methods as well.
     */
    public static final String __PerforceId = "$Id:$";
    
	/**
	 * Handle the functionCodeEvent
	 * @param evt - the FunctionCodeEvent that stores the function code (command)
	 * of the menu item
	 */
	public void handleContextMenuSelected(FunctionCodeEvent evt);
}
