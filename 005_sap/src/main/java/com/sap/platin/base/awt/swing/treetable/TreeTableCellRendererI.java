package com.sap.platin.base.awt.swing.treetable;

import java.awt.Component;

/**
 * Hook for a renderer to adjust its component after the cell values are set.
 */
public interface TreeTableCellRendererI {
	
	/**
	 * Setup the component after values have been set.
	 * 
	 * @param comp
	 *            Component to set up
	 */
	public void setupElement(Component comp);

}
