/*
 * Phase view contract; Phase.setupComponentImpl fills description, status, id and visibility here,
 * next to the inherited tooltip and enabled setters.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.PhaseStatus;
import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * Phase view interface of UI elements
 */

public interface PhaseViewI extends UIElementViewI {

    public void setDescription(String description);
    
    public void setStatus(PhaseStatus status);
    
	public void setId(String id);
    public void setVisible(boolean visible);

} // eo interface
