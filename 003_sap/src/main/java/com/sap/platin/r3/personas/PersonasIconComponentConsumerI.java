package com.sap.platin.r3.personas;

import javax.swing.Icon;

/**
 * An icon component consumer (a button etc.) must support some important
 * operations. It needs to be able to set the SapIcon to something new
 * (setSapIcon).
 * 
 * It has to be able to set the icon to the first frame of a animated
 * icon (setIconFirst), and to set it to the last one (setIconLast).
 */
public interface PersonasIconComponentConsumerI {
	
	/**
	 * Set the icon to new icon (will perhaps be animated)
	 * @param aSapIcon the new sapIcon
	 */
	public void setSapIcon(Icon aSapIcon);
	
	/**
	 * Get the currently set sapIcon
	 * @return the current sapIcon
	 */
	public Icon getSapIcon();
	
	/**
	 * Ensure that the icon is in its normal state
	 */
	public void setIconFirst();
	
	/**
	 * Set the icon to its last state
	 */
	public void setIconLast();
}
