package com.sap.guiservices.misc;

import java.util.Hashtable;

/**
 * This interface defines the minimum interface required in order to pass a
 * Component into the Gui framework for consideration of generic properties.
 */
public interface GuiGenericPropertiesI
{
    /**
     * Called before the generic properties are processed.
     */
    public void beforeGenericProperties();
    
    /**
     * Check if any generic properties have changed.
     */
    public Hashtable<String, String> checkForGenericProperties();
}
