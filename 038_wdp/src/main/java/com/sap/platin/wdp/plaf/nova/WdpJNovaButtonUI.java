/*
 * Button UI for the Nova look that takes its font prefix from WdpNovaUtilities and appends
 * "Button.font" to it to form the font key.
 */
package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaButtonUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class WdpJNovaButtonUI extends NovaButtonUI {
    
    public static ComponentUI createUI(JComponent c) {
        return new WdpJNovaButtonUI();
    }
    
    protected String getFontPrefix() {
        return WdpNovaUtilities.getFontPrefix();
    }

    protected String getFontName() {
        return getFontPrefix() + "Button.font";
    }
}
