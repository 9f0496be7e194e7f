package com.sap.platin.r3.personas.api;

/**
 * Generated class for GuiContainerShell
 * 
 * 
 */
public class PersonasGuiContainerShell extends PersonasGuiShell implements PersonasGuiContainerShellI {
	
}
