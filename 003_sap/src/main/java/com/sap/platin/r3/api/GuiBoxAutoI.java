package com.sap.platin.r3.api;

/**
 * Interface for (raw bean) implementations of GuiBox.
 */
public interface GuiBoxAutoI extends GuiVComponentAutoI {
}
