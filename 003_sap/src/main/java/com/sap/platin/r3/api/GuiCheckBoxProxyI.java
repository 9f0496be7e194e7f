package com.sap.platin.r3.api;

/**
 * Proxy interface of GuiCheckBox.
 */
public interface GuiCheckBoxProxyI extends GuiToggleButtonProxyI {

    /**
     * Returns whether the check box is selected.
     *
     * @return
     *        <code>true</code> if the check box is selected,
     *        <code>false</code> if it is not selected
     */
    public boolean isSelected();

    /**
     * Sets whether the check box is selected.
     *
     * @param aIsSelected
     *          <code>true</code> if the check box shall be selected,
     *          <code>false</code> if it shall not be selected
     */
    public void setSelected(boolean aIsSelected);

}
