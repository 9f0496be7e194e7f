package com.sap.components.controls.html;

import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;

import java.util.EventObject;

/**
 * This class listens to the events described in {@link SapBrowserEvents}
 */
public interface SapBrowserListener {


	/**
	 * Called before navigation
	 * @param e SAP browser event
	 */
	public void beforeNavigate(SapBrowserBeforeNavigateEvent e);

	/**
	 * Called after navigation
	 * @param e SAP browser event
	 */
	public void navigateComplete(SapBrowserNavigateCompleteEvent e);

	/**
	 * Called when a context menu requested
	 * @param e SAP browser event
	 */
	void contextMenuRequested(EventObject e);

	/**
	 * Called when a context menu selected
	 * @param fce function code event
	 */
	public void contextMenuSelected(FunctionCodeEvent fce);
}
