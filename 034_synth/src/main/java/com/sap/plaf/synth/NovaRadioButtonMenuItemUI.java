/*
 * Radio button menu item delegate that passes the component and the menu font key to
 * NovaFontUpdater, both after the inherited defaults are installed and on each property change.
 */
package com.sap.plaf.synth;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class NovaRadioButtonMenuItemUI extends SynthRadioButtonMenuItemUI {
    public static final String FONTNAME = "Menu.font";

    public static ComponentUI createUI(JComponent b) {
        return new NovaRadioButtonMenuItemUI();
    }
    
    protected void installDefaults() {
      super.installDefaults();
      NovaFontUpdater.updateFont( menuItem, getFontName());
    }
    
    protected String getFontName(){
        return FONTNAME;
    }

    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        NovaFontUpdater.propertyChange( e, getFontName());
    }
}
