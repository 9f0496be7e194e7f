package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaMenuItemUI;
import com.sap.platin.r3.control.sapawt.SAPMenuItem;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * NovaMenuItemUI delegate. This class provides the Synth
 * look and feel for drawing SAP menuitem's.
 *
 * @see javax.swing.JMenuItem
 */
public class SAPNovaMenuItemUI extends NovaMenuItemUI {
    /** The UIDefault key for default function font */
    public final static String DEFAULTFUNCTIONFONTNAME = "MenuDefaultFunction.font";
    
    /**
     * Creates and returns a new instance of this class.
     *
     * @param c The component from which to get a new instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaMenuItemUI();
    }

    protected String getFontName() {
        // Default-function items use the MenuDefaultFunction.font key; all others use the
        // superclass key. The menu item must be an SAPMenuItem.
        if (((SAPMenuItem) menuItem).isDefaultFunction()) {
            return DEFAULTFUNCTIONFONTNAME;
        } else {
            return super.getFontName();
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Adds nothing beyond the superclass handling.
        super.propertyChange(e);
    }

}
