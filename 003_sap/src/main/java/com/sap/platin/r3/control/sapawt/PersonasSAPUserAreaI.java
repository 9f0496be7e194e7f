package com.sap.platin.r3.control.sapawt;

/**
 * Interface for components which should 
 * be able to have a background image.
 */ 
public interface PersonasSAPUserAreaI extends SAPBackgroundImageCompI {
    
}
