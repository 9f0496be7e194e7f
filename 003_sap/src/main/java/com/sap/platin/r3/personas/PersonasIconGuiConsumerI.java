package com.sap.platin.r3.personas;

import javax.swing.Icon;

/**
 * Interfaces for how input and output on icons are made to parts of code,
 * both for the use and developerside. Must be implemented for a class
 * for the icon of that element to be personalized. 
 */
public interface PersonasIconGuiConsumerI {	
	
	/**
	 * Something has changed (probably the iconstring),
	 * make the element new
	 * 
	 * @param icon the new icon of this element
	 */
	public void setIcon(Icon icon);
	
	/**
	 * Getting the icon that has been given by SapIcon(s)
	 *
	 * @return the icon that has been given by SapIcon(s)
	 */
	public Icon getIconNormalized();
	
	/**
	 * Get the icon string from this element
	 */
	public String getIconString();
}
