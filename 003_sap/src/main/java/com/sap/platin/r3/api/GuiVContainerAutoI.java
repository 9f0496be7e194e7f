package com.sap.platin.r3.api;

/**
 * A visible component that can hold children; it adds no properties with defaults.
 */
public interface GuiVContainerAutoI extends GuiVComponentAutoI{

    /**
     * Add a child to this object. 
     * @param child The selected child to be added.
     */
    public void add(GuiComponentAutoI child); 

    /**
     * Removes a given child from this container. 
     * @param child the selected child to be removed. 
     */
    public void remove(GuiComponentAutoI child); 
}
