package com.sap.plaf.common;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * 
 * The interface is used for update and paint FontIcon.
 * 
 */
public interface FontIconI {

    /**
     * Calculate font size and icon size of icon.
     * <br>
     * This method is used for adjusting the icon font size to the font size of the component.
     */
    public void updateFontIconData(JComponent comp);
    /**
     * Sizes the icon from the component's flavour and fits ExtraWide icons to the height of the
     * given dimension.
     */
    public void updateFontIconData(JComponent comp, Dimension prefDim);
}
