package com.sap.platin.base.plaf.frog;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * UI Delegate for the BasicJComboBox control in the frog designs.
 */
public class BaseComboBoxUI extends MetalComboBoxUI {
    public static ComponentUI createUI(JComponent c) {
        // Swing calls this through the UI class id. Each combo box gets its own delegate.
        return new BaseComboBoxUI();
    }
}
