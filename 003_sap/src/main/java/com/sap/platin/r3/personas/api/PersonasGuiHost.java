/*
 * A concrete host component that adds nothing to PersonasBasicComponent.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiHost extends PersonasBasicComponent implements PersonasGuiHostI {
}
