/*
 * A host interface that adds nothing to PersonasBasicComponentI.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiHostI extends PersonasBasicComponentI {
}
