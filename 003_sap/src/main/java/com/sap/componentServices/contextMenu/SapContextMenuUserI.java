package com.sap.componentServices.contextMenu;

/**
 * SapContextMenu User Interface
 * 
 * Implemented by the User of the ContextMenu to modify it
 *
 */
public interface SapContextMenuUserI
{
	/**
	 * A null return from modifyContextMenuI means no context menu is shown for that component.
	 */
	public static final String __PerforceId = "$Id:$";
	
	/**
	 * Can be implemented by the User of the ContextMenu to fill or modify the Context Menu
	 * @param conMenu
	 * @return Returns null if he doesn't want to show any ContexMenu for this component. Otherwise, returns the
	 * same Context Menu that was passed, after modifying it, or maybe a completely different ContextMenu. 
	 */
	public SapContextMenuI modifyContextMenuI(SapContextMenuI conMenu);
}
