package com.sap.platin.wdp.awt.text;

import javax.swing.text.Document;

/**
 * Interface for components with undo/redo function
 *
 */
public interface WdpUndoComponentI {

	/**
	 * Get the undo manager of this component
	 * @return undo manager
	 */
	public WdpUndoManagerFactory.WdpUndoManager getUndoManager();
	
	/**
	 * Set a new undo manager
	 * @param manager undo manager to set 
	 */
	public void setUndoManager(WdpUndoManagerFactory.WdpUndoManager manager);
	
	/**
	 * Get the document of this component
	 * @return document
	 */
	public Document getDocument();
	
	
	/**
	 * Tries to set this <code>Component</code> to be the focus owner for the Toplevel ancestor.
	 * 
	 * @return true, if the focus could been gained correctly
	 */
	boolean requestFocusInWindow();
	
}
