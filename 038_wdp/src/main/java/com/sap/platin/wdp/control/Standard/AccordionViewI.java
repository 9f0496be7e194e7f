package com.sap.platin.wdp.control.Standard;

/**
 * View interface for WDP Accordions. 
 */
public interface AccordionViewI {

    /**
     * This method sets whether the selected item may be deselected.
     */
    public void setAllowDeselect(boolean allowDeselect);
        
	/**
	 * This method sets whether hotkeys are handled.
	 */
    public void setHandeHotkeys(boolean handleHotkeys);
        
}
