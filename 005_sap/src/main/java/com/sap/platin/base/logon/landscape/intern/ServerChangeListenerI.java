package com.sap.platin.base.logon.landscape.intern;

import javax.swing.event.ChangeListener;

/**
 * Progress listener for imports that also lets the worker ask whether the user cancelled.
 */
public interface ServerChangeListenerI extends ChangeListener {

	/**
	 * @return true if canceled was clicked
	 */
	boolean isCanceled();
	
	/**
	 * Asks the running process to stop; it only takes effect when the worker checks isCanceled().
	 */
	void cancelProcess();
}
