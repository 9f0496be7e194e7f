package com.sap.platin.base.awt.swing;

import javax.swing.Box;

/**
 * Creates the boxes used to lay out dialog content.
 */
public class BoxUtil {

    /**
     * @return a new box that lays out its components from top to bottom
     */
    public static Box createVerticalBox() {
        // Every call makes a new Box; none is shared or cached.
        return Box.createVerticalBox();
    }
}
