package com.sap.platin.r3.cfw;

import com.sap.platin.base.cfw.BasicComponent;

/**
 * The Personas view of a component: its parent, its own Personas id, its parent's Personas id, and
 * the web-request entry point.
 */
public interface GuiPersonasComponentI {
	/**
	 * @return returns the parent of this object
	 */
	public BasicComponent getParent();

	/**
	 * getPersonasId
	 *
	 * compute "scriptingId" of this element but omit the sessionId.
	 *
	 * special cases:
	 *   - return the personasAlias if this is present
	 *   - the scriptingId for proxy elements is fetched from these
	 *
	 * @return the elements Personas ID
	 */
	public String getPersonasId();

	/**
	 * GuiComponent returns null here when there is no parent or the parent is not a GuiComponent.
	 */
	public String getPersonasParentId();


	/**
	 * executeWebRequest
	 *
	 * Execute a web-request on the element.
	 *
	 * @param requestMethod
	 * @param request
	 * @param requestArgs
	 * @param requestContent
	 * @param requestParams
	 */
	public void executeWebRequest(String requestMethod, String request, String requestArgs, String requestContent, String requestParams);
}
