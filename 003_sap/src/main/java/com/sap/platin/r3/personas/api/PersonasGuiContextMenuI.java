/*
 * Context-menu interface that re-declares the visibility accessors with a nullable Boolean.
 */
package com.sap.platin.r3.personas.api;

/**
 * Generated interface for GuiContextMenu
 * 
 */
public interface PersonasGuiContextMenuI extends PersonasGuiMenuI {

	@Override
	Boolean isVisible();
	@Override
	void setVisible(Boolean _visible);
}
