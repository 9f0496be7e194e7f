package com.sap.platin.r3.personas.api;

/**
 * Generated interface for GuiContainerShell
 *
 */
public interface PersonasGuiContainerShellI extends PersonasGuiShellI {

}
