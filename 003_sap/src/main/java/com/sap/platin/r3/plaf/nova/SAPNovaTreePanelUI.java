/*
 * Gives tree panels the Nova panel look; createUI returns a new UI instance for each component.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaPanelUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class SAPNovaTreePanelUI extends NovaPanelUI {
    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaTreePanelUI();
    }
}
