package com.sap.platin.r3.api;

/**
 * JavaBean interface definition for building a control proxy.
 *
 */
public interface GuiSplitterShellAutoI extends GuiContainerShellAutoI {

}
