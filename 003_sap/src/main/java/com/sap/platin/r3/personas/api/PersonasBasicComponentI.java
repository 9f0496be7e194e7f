/*
 * Interface that extends PersonasFlavorBaseI and declares no further methods.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.r3.personas.PersonasFlavorBaseI;

public interface PersonasBasicComponentI extends PersonasFlavorBaseI {
}
