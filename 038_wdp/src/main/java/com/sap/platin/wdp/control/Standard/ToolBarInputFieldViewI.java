/*
 * View contract for a toolbar input field, adding collapsibility and label text.
 */
package com.sap.platin.wdp.control.Standard;

/**
 * Interface for ToolBarInputField's view.
 */
public interface ToolBarInputFieldViewI extends AbstractInputFieldViewI {
    
    public void setCollapsible(boolean collapsible);
    
    public void setLabelText(String labelText);
}
