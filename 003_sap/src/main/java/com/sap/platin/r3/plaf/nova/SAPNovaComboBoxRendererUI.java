package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaLabelUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Label UI for the combo box renderer (registered as "SAPComboBoxRendererUI"). Each createUI call
 * returns a new instance, so no UI object is shared between renderers.
 */
public class SAPNovaComboBoxRendererUI extends NovaLabelUI {

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaComboBoxRendererUI();
    }
}
