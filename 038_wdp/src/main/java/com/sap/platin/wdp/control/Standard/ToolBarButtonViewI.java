package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToolBarButtonDesign;

/**
 * Interface is needed by models to get/ set accessor on the view side.
 */
public interface ToolBarButtonViewI extends AbstractButtonViewI {
    
	/**
	 * Receives the design only when it is non-null.
	 */
	public void setDesign(ToolBarButtonDesign design);
    public void setCollapsible(boolean collapsible);
}
