package com.sap.components.controls.abapeditor.sound;

/**
 * Interface for creating a beep sound.
 */
public interface EditorBeepI {

	/**
	 * Causes acoustic signal to be played.
	 */
	void beep();
}
