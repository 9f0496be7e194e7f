package com.sap.platin.base.menu;

import javax.swing.JCheckBoxMenuItem;

/**
 * <p>
 * This class is intended to hide the fact that we are extending the real
 * JCheckBoxMenutItem-class.
 * </p>
 */
public class GuiCheckBoxMenuItemWrap extends JCheckBoxMenuItem {

    /**
     * Create a CheckBoxMenuItem with specified label
     * 
     * @param text - label
     */
    public GuiCheckBoxMenuItemWrap(String text) {
        super(text);
    }

}
