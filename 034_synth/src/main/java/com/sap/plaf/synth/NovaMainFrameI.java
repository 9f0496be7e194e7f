package com.sap.plaf.synth;

import javax.swing.JToolBar;

/**
 * Interface to define if<code>GrabbingListener </code>or any implementation
 * of that interface can set a different toolbar to the
 * <code>MainFrameUI</code>. Implement the
 * <code>getToolBar</code> method to return the toolbar that should be used
 * by the <code>MainFrameUI</code>. Setting a toolbar is optional.
 * 
 * <p>
 * Should only be implemented by subclasses of <code>JFrame</code>
 * </p>
 */
public interface NovaMainFrameI {

	/**
	 * Returns the toolbar
	 * 
	 * @return The toolbar associated with this instance, or null if the toolbar
	 * should not be changed
	 * */
	public JToolBar getToolBar();

}
