/*
 * Dialog shell type that adds nothing to the container shell it extends.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiDialogShell
		extends PersonasGuiContainerShell
		implements PersonasGuiDialogShellI
{
	
}
