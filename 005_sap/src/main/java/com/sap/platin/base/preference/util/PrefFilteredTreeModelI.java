package com.sap.platin.base.preference.util;

import javax.swing.tree.TreeModel;

/**
 * Defines the filtering methods of a preference tree model.
 */
public interface PrefFilteredTreeModelI extends TreeModel {
	
	/**
	 * Set the pattern used for filters
	 * @param pattern the filter pattern
	 */
	public void setFilterPattern(String pattern);

	/**
	 * Get the pattern which is used for the current filter
	 */
	public String getFilterPattern();
	
}
