package com.sap.componentServices.systemResources;

import com.sap.plaf.common.UIUtils;
import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * System resources of a control: a color comes from the system hue shift in use, if that one
 * provides system resources, and else from the look and feel of the component.
 */
public class CompSystemResource {

    /**
     * Returns the color for the given component and key, or null if there is none.
     */
    public Color getSystemColor(JComponent comp, String key) {
        SystemHueShift hueShift = SystemHueShift.getSystemHueShift();
        Color color = null;
        // A hue shift that is no SystemResourcesI is skipped.
        if (hueShift instanceof SystemResourcesI) {
            color = ((SystemResourcesI) hueShift).getSystemColor(comp, key);
        }
        // A null from the hue shift falls back to the look and feel too.
        return (color != null) ? color : UIUtils.getColor(comp, key);
    }
}
