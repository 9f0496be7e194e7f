package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToggleButtonDesign;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;

/**
 * This is the base View I for the AbstractToggleButton. It sets all values is sections:
 * <ul>
 * <li> setLocalWidth() sets the width that is taken from the control
 * <li> setText() sets the text of the button.
 * <li> setImage() sets the Image of the button
 * </ul>
 */
public interface AbstractToggleButtonViewI extends AbstractToggleViewI, AccessKeyViewI {


    /**
     * Sets the width of the button.
     *
     * @param width new width of the button.
     */
    public void setLocalWidth(String width);
    
    /**
     * Sets the design of the button and thus its visible appearance.
     * @param design new design of the button
     */
    public void setToogleDesign(ToggleButtonDesign design);

    /**
     * This method sets the image of the button.
     * 
     * @param image Object of the underlying GUI-Framework of the image.
     */
    public void setImage(Object image);
    
    /**
     * Defines if the image should be displayed first or after the text.
     * @param imageFirst if <CODE>true</CODE> image is displayed first, otherwise the image is
     *        displayed after the text.
     */
    public void setImageFirst(boolean imageFirst);    

    /**
     * Sets the image that is used when the button is checked.
     * @param image Object of the underlying GUI-Framework of the image.
     */
    public void setCheckedImage(Object image);

    /**
     * Sets the button text.
     * <br>
     * @param text String containing the text to display on the button.
     */
    public void setText(String text);
}
