/*
 * Adds a nullable selected flag, read through isSelected and written through setSelected.
 */
package com.sap.platin.r3.personas.api;

/**
 * Interface for com.sap.platin.r3.personas.api.PersonasGuiToggleButton
 */
public interface PersonasGuiToggleButtonI extends PersonasGuiButtonI 
{
    /**
     * Selected
     */
    Boolean isSelected();
    void setSelected(Boolean selected);
}
