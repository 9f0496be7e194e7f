/*
 * Supplies a plain SynthSeparatorUI as the delegate for every component it is asked to create.
 */
package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class NovaSeparatorUIUI extends SynthSeparatorUI{
    
    
    public static ComponentUI createUI(JComponent c) {
        return new SynthSeparatorUI();
    }
        
}
