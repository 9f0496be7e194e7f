package com.sap.platin.r3.api;

/**
 * Interface for (raw bean) implementations of GuiCheckBox.
 */
public interface GuiCheckBoxAutoI extends GuiToggleButtonAutoI {

    /**
     * Sets whether the check box is selected.
     *
     * @param aIsSelected
     *          <code>true</code> if the check box shall be selected,
     *          <code>false</code> if it shall not be selected
     */
    public void setSelected(boolean aIsSelected);

}
