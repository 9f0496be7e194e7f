package com.sap.platin.r3.control;

/**
 * A toggle button as scripting sees it: its selection can be read and set.
 */
public interface GuiToggleButtonI {

    /**
     * Whether the button is currently selected.
     */
    public boolean isSelected();

    public void setSelected(boolean selected);
}
