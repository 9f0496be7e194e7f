/*
 * Supplies the Synth editor pane delegate, creating a new one for each component.
 */
package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class NovaEditorPaneUI extends SynthEditorPaneUI {
    
    public static ComponentUI createUI(JComponent c) {
    	return new NovaEditorPaneUI();
    }
}
