package com.sap.platin.base.cfw;

/**
 * Interface for personas functionality.
 * 
 */
public interface BasicPersonasComponentI {
    /**
     * Metod to get the personas type of this component
     */
    public String getPersonasType();
}
