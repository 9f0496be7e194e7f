/*
 * Adds no members; GuiShellImplInfo introspects it to build the shell's descriptors.
 */
package com.sap.platin.r3.api;

public interface GuiShellAutoI
  extends GuiVContainerAutoI
{
} //--- GuiShellAutoI ---
