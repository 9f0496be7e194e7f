/*
 * View contract for the toolbar index drop-down, adding label text and collapsibility.
 */
package com.sap.platin.wdp.control.Standard;

/**
 * Interface for DropDownView.
 */
public interface ToolBarDropDownByIndexViewI extends AbstractDropDownByIndexViewI {

	public void setLabelText(String labelText);

    public void setCollapsible(boolean collapsible);
}
