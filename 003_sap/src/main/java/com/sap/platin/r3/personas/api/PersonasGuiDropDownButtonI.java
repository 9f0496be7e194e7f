/*
 * Drop-down button contract that adds no members to the button contract.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiDropDownButtonI
		extends PersonasGuiButtonI
{
	
}
