package com.sap.componentServices.systemResources;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Source of the colors, borders and icons that depend on the system (back end) a component works
 * for. Each method returns null when it has no resource for the key.
 */
public interface SystemResourcesI {

    /**
     * Returns the color for the given component and key, such as "TextPane.background".
     */
    public Color getSystemColor(JComponent comp, String key);

    /**
     * Returns the border for the given component and key, such as "Button.border".
     */
    public Border getSystemBorder(JComponent comp, String key);

    /**
     * Returns the icon for the given component and key.
     */
    public Icon getSystemIcon(JComponent comp, String key);
}
