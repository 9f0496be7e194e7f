/*
 * Phase indicator view: the control pushes phase ids, design and name, calls updateComponent after
 * child setup, and reads back the selected phase id.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * PhaseIndicator view interface of UI elements
 */

public interface PhaseIndicatorViewI extends UIElementViewI {

    public void setFirstVisiblePhase(String id);
    
    public void setSelectedPhase(String id);
    public String getSelectedPhaseId();
    
    public void setBackGroundDesign(int key);
    
    public void setWdpAccessibleName(String key);
    
	public void updateComponent();
    
} // eo interface
