/*
 * A concrete line component that adds nothing to PersonasGuiVComponent.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiLine extends PersonasGuiVComponent implements PersonasGuiLineI {
}
