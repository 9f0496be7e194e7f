/*
 * Toggle-button view contract with an added toolbar collapsible flag.
 */
package com.sap.platin.wdp.control.Standard;

public interface ToolBarToggleButtonViewI extends AbstractToggleButtonViewI {
    
    public void setCollapsible(boolean collapsible);
}
