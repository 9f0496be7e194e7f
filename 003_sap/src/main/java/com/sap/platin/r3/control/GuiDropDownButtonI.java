package com.sap.platin.r3.control;

/**
 * A drop down button: a split button has a separate part that opens its menu.
 */
public interface GuiDropDownButtonI {

    /**
     * True if the menu opens from a separate part of the button.
     */
    public boolean isSplit();

    public void setSplit(boolean split);

    /**
     * Opens the menu of the button.
     */
    public void openMenu();
}
