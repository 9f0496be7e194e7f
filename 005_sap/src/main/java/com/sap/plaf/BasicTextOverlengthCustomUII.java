package com.sap.plaf;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * This interface can be implemented by custom UIs of text components, to perform certain actions in case of text overlength (e.g. combo support).
 */
public interface BasicTextOverlengthCustomUII {

    /**
     * This method returns the minimum size needed to show the full text for responsive text. It should return <code>null</code> if responsive text is not used.
     * 
     * @return The needed minimum size in case of responsive text, <code>null</code> otherwise.
     * @param comp
     *            The c parameter of the <code>getMinimumSize</code> method.
     */
    Dimension getCurrentMinimumSize(JComponent comp);

    /**
     * This method returns the preferred size needed to show the full text for responsive text. It should return <code>null</code> if responsive text is not used.
     * 
     * @return The needed preferred size in case of responsive text, <code>null</code> otherwise.
     * @param comp
     *            The c parameter of the <code>getPreferredSize</code> method.
     */
    Dimension getCurrentPreferredSize(JComponent comp);
}
