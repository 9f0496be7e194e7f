package com.sap.platin.base.util;

/**
 * Marker interface for classes that dispatch key events.
 */
public interface GuiKeyDispatcher {

}
