package com.sap.components.controls.toolBar;

import com.sap.guiservices.events.GuiEncEvent;

/**
 * This is the interface for the listener for the <code>SapToolBar</code>
 */
public interface SapToolBarListener {

    /** Called when a function of the toolbar is selected.
     *
     * @param evt    The originating event
     */
    void functionSelected(FunctionSelectedEvent evt);

    /** Handles the function selection and returns a
     * <code>GuiEncEvent</code>.
     *
     * @param evt    The originating event
     * @return       GuiEncEvent
     */
    GuiEncEvent getEventFunctionSelected(FunctionSelectedEvent evt);

    /** Called when the drop down part of a button is clicked.
     *
     * @param evt    The originating event
     */
    void dropDownClicked(DropDownClickedEvent evt);

    /** Handles the drop down click and returns a
     * <code>GuiEncEvent</code>.
     *
     * @param evt    The originating event
     * @return       GuiEncEvent
     */
    GuiEncEvent getEventDropDownClicked(DropDownClickedEvent evt);

}
