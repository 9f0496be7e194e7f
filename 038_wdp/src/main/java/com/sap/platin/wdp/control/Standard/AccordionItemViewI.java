package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TextDirection;

/**
 * View interface for WDP Accordion Items. 
 */
public interface AccordionItemViewI {
    
    /**
     * State values for setState.
     */
    public static final int k_Open = 1;
    public static final int k_Close = 2;
    /**
     * Trigger value used by AccordionItem to recognise title changes, which are not passed on to
     * the parent.
     */
    public static final int k_TitleChanged = 3;

    /**
     * This method sets whether the accordion item is enabled.
     */
    public void setEnabled(boolean enabled);  
    
    /**
     * This method sets whether the accordion item content has a padding.
     */
    public void hasContentPadding(boolean enabled);
    
    /**
     * This method set the accordion item icon.
     */
    public void setImage(java.awt.Image image);
    
    /**
     * This method sets whether this accordion item is read only.
     */
    public void setReadOnly(boolean readOnly);
	
	/**
	 * This method is responsible for hiding/showing of the toggle icon
	 */
    public void showToggleIcon(boolean showToggleIcon);
    
    /**
     * This method specifies the direction of the displayed text.
     */
    public void setTextDirection(TextDirection textDirection);
    
    /**
     * This method defines the text displayed when hovering over the accordion item.
     */
    public void setToolTip(String toolTip);
    
	/**
	 * This method is responsible for hiding/showing of the accordion item
	 */
    public void setVisible(Visibility visibility);
	
	/**
	 * This method is responsible to open/close the accordion item
	 */
    public void setState(int state, boolean animate);
		
	/**
     * This method sets the title of the accordion item.
     */
    public void setTitle(String title);
    
    /**
     * This method returns if the title has been changed
     */
    public boolean isTitleChanged();

    /**
     * This method returns the accordion item title.
     */
    public String getTitle();    

}
