package com.sap.platin.wdp.control.ActiveComponent;

import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;

import java.util.Hashtable;

/**
 * View side of an active component, which receives sizes, URLs, parameters and life cycle state
 * from its wrapper.
 */
public interface AbstractActiveComponentViewI extends UIElementViewI,
		WdpElementSizesI {
	
    /**
     * set the document url, the codebase and the parameters
     */
    public void setAcfUrls(String documentUrl, String codeBase, String params);

	/**
	 * sets the applet parameter(s)
	 */
	public void setAppletParameters(String parameters, String method);
	
	/**
	 * Sets the life cycle state of the component.
	 * @param startUp
	 *            startup: true, shutdown: false
	 */
	public void setLifeCycle(boolean startUp);
	
	/**
	 * Starts the life cycle of the component.
	 */
	public void startLifeCycle();
	
	/**
	 * Parameters that are copied into the action event fired after a state change.
	 */
	public Hashtable<String, String> getEventParams();


}
