/*
 * A line interface that adds nothing to PersonasGuiVComponentI.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiLineI extends PersonasGuiVComponentI {
}
