package com.sap.components.controls.toolbarcontainer;

/**
 *
 *     toggle button toolbar control
 * 
 *   
 */
public interface SapTBToggleButtonAbapI
{
	/**
	 * The state of the button. True if the toggle button is pressed in, 
	 * false if it is not.
	 * 
	 * 
	 * @return if Button is "selected"
	 */
	boolean isSelectedAbap();
  
    /**
     * Sets the state of the button.
     */
	void setSelectedAbap( boolean selected);
	
	/**
	 * Get the text displayed on the button.
	 * @return text
	 */
	String getTextAbap();
	
	/**
	 * Set the text to be displayed on the button.
	 * @param text
	 */
	void setTextAbap(String text);
	
	/**
	 * Icon name; only values starting with "@" produce an icon in SapTBUtil.getIcon.
	 */
	String getIconAbap();

	void setIconAbap(String text);
	
    /**
     * Get the tooltip to be diplayed on the button.
     * @return tooltip
     */
     String getTooltipAbap();
  
  	/**
  	 * Set the tooltip to be displayed on the button.
  	 */
    void setTooltipAbap(String tooltip);
    
    /**
     * Function code of the button, exposed as the "fcode" bean property.
     */
    String getFcode();
    
    void setFcode(String fcode);
    
    /**
     * When true, setupComponentImpl clears the button text instead of showing getTextAbap.
     */
    void setTextOverflowOnly(boolean b);

    /**
     * Listeners receive SapTBToggleButton.ClickEvent instances unless events are locked.
     */
    void addSapTBToggleButtonListener(SapTBToggleButtonListener listener);
    void removeSapTBToggleButtonListener(SapTBToggleButtonListener listener);
}
