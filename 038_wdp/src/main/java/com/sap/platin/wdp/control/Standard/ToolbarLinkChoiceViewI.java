/*
 * Action-choice view contract with an added toolbar collapsible flag.
 */
package com.sap.platin.wdp.control.Standard;

public interface ToolbarLinkChoiceViewI extends AbstractActionChoiceViewI {
    
    public void setCollapsible(boolean collapsible);
}
