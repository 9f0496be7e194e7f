/*
 * View contract for the toolbar key drop-down: the required flag comes from WdpRequiredI, plus
 * label text and collapsibility.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.awt.WdpRequiredI;

/**
 * Interface for DropDownView.
 */
public interface ToolBarDropDownByKeyViewI extends WdpRequiredI { 
    
    public void setLabelText(String labelText);
    public void setCollapsible(boolean collapsible);    
}
