/*
 * Dock shell type that adds nothing to the container shell it extends.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiDockShell
		extends PersonasGuiContainerShell
		implements PersonasGuiDockShellI
{
	
}
