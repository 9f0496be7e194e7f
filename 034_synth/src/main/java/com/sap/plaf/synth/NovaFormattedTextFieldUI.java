/*
 * Formatted text field delegate that takes its font from the UIManager key returned by getFontName
 * and keeps it current through property change events. While painting, a focused field is reported
 * to the current focus paint manager.
 */
package com.sap.plaf.synth;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class NovaFormattedTextFieldUI extends SynthFormattedTextFieldUI {

    public static final String FONTNAME = "TextField.font";

    public static ComponentUI createUI(JComponent c) {
        return new NovaFormattedTextFieldUI();
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();

        NovaFontUpdater.updateFont(getComponent(), getFontName());
    }

    /**
     * Subclasses can override this to use another UIManager key; installDefaults and
     * propertyChange both read the key from here.
     */
    protected String getFontName() {
        return FONTNAME;
    }

    protected void paint(SynthContext context, Graphics g) {
        super.paint(context, g);
        
        // tell the current focus paint manager about the focused component
        if (this.getComponent().hasFocus())
        	NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(this.getComponent());
    }

    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        NovaFontUpdater.propertyChange(e, getFontName());
    }

}
