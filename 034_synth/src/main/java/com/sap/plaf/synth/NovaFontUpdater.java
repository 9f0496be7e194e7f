/*
 * Applies a font named in UIManager to a component, and reapplies it when one of a fixed set of
 * properties changes. A font the application has set on the component is left alone; only a
 * missing font or a UIManager-supplied one gets replaced.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.FontUIResourceCustom;

import java.awt.Font;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public class NovaFontUpdater {

    /**
     * A plain FontUIResource is replaced, but a FontUIResourceCustom is kept even though it also
     * passes the instanceof test. If UIManager has no font under the name, the current font stays.
     */
    public static void updateFont(JComponent comp, String fontname) {

        // update Font only if no font is installed or the Font is from UIManager
        if ((comp.getFont() == null || comp.getFont() instanceof FontUIResource)
            && !(comp.getFont() instanceof FontUIResourceCustom)) {

            Font newFont = UIManager.getFont(fontname);
            if (newFont != null) {
                comp.setFont(newFont);

            }
        }

    }
    
    public static void propertyChange(PropertyChangeEvent e, String fontname) {
        String propertyName = e.getPropertyName();
        // The event source is cast without a check, so this only works for listeners registered on
        // a JComponent.
        JComponent comp = (JComponent) e.getSource();
        if ("fontName".equals(propertyName) ||
            "fontchange".equals(propertyName) ||
            "size".equals(propertyName) ||
        	"defaultFunction".equals(propertyName) ) {
            updateFont(comp, fontname);
        }
    }        
}
