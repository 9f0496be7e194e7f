/*
 * Declares no members of its own, so a GOS shell's automation surface is exactly that of
 * GuiContainerShellAutoI.
 */
package com.sap.platin.r3.api;

public interface GuiGOSShellAutoI extends GuiContainerShellAutoI {
}
