package com.sap.platin.wdp.awt.layout;

import java.awt.Dimension;

/**
 * This interface tells if a component wants to have been painted with a preferred
 * width and height.
 */
public interface WdpAwtComponentSizeI {
    /**
     * Returns the size wanted for the offered width and height.
     */
    public Dimension getWdpPreferredSize(int width, int height);
}
