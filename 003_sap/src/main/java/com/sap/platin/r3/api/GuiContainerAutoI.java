package com.sap.platin.r3.api;

/**
 * Automation interface for GuiContainer; add and remove take any automation component.
 */
public interface GuiContainerAutoI
extends GuiComponentAutoI
{

    /**
     * Appends the given component to this.
     *
     * @param component The component to be added 
     */
    void add(GuiComponentAutoI component);

    /**
     * Removes the given component from this.
     *
     * @param component The component to be removed
     */
    void remove(GuiComponentAutoI component);

}
