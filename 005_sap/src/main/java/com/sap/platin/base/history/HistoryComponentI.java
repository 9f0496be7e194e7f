package com.sap.platin.base.history;

/**
 * HistoryComponentI is a simple Interface for components that want to use
 * the history feature.
 * 
 */
public interface HistoryComponentI {

	/**
	 * Returns the history name.
	 * 
	 * @return The history name
	 */
	public String getHistoryName();

	/**
	 * Sets the history name.
	 * 
	 */
	public void setHistoryName(String name);

	/**
	 * 
	 * @return plain text of the whole component
	 */
	public String getText();

}
