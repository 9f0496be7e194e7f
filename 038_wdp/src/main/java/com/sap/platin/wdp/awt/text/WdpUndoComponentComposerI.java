package com.sap.platin.wdp.awt.text;

/**
 * Interface for composer around text components with undo function
 *
 */
public interface WdpUndoComponentComposerI {

	/**
	 * Enable or disable undo management
	 * @param enable true to enable undo management
	 */
	public void setUndoHandlingEnabled(boolean enable);
}
