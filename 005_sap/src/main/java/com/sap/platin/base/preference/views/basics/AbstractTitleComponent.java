package com.sap.platin.base.preference.views.basics;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Class for view title component.
 */
public abstract class AbstractTitleComponent extends JPanel {
    /**
     * Read once when the class loads, so the UI manager must already define this color, or class
     * initialization fails; later changes to the color are not picked up.
     */
    public final static Color TITLE_COLOR = new Color(UIManager.getColor("preference.titleComponent.TEXT.COLOR").getRGB());
    
	/**
     * Get the title text.
     *
     * @return the title text.
     */
    public abstract String getTitle();
    
    /**
     * Get the title icon.
     *
     * @return the title icon.
     */
    public abstract ImageIcon getIcon();
    
    /**
     * Get title text.
     *
     * @return title text.
     */
    public String toString() {
        return getTitle();
    }
    
    /**
     * Updates the font of components in this panel.
     *
     * @param genFont the "genFont"-font in the UI-Manager
     */
    public abstract void updateFont(Font genFont);
}
