/*
 * Dock shell contract that adds no members to the container-shell contract.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiDockShellI
		extends PersonasGuiContainerShellI
{
	
}
