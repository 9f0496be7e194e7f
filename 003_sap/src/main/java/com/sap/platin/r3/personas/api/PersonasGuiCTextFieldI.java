/*
 * Marker interface that adds nothing to the text field contract.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiCTextFieldI extends PersonasGuiTextFieldI {
}
