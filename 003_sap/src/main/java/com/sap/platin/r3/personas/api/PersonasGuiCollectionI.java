/*
 * Declares no members of its own beyond those of PersonasBasicComponentI.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiCollectionI extends PersonasBasicComponentI {

}
// class PersonasGuiCollectionI
