package com.sap.platin.base.preference.views.basics;

import java.awt.Font;

import javax.swing.JPanel;

/**
 * Class for view app option description.
 */
public abstract class AbstractDescriptionComponent extends JPanel {
    /**
     * Get the description text.
     *
     * @return the description text.
     */
    public abstract String getDescriptionText();
    
    
    /**
     * Delegates to the subclass, so the result may be null if getDescriptionText returns null.
     */
    public String toString() {
        return getDescriptionText();
    }
    
    /**
     * Updates the font of the description.
     *
     * @param genFont the "genFont"-font in the UI-Manager
     */
    public abstract void updateFont(Font genFont);
}
