/*
 * Drop-down button type that adds nothing to the button it extends.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiDropDownButton
		extends PersonasGuiButton
		implements PersonasGuiDropDownButtonI
{
	
}
