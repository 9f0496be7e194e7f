package com.sap.platin.base.plaf.frog;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * UI Delegate for the AWTGroupBox control in the frog designs: the group box
 * gets the titled frame "FrogAWTGroupBox.border".
 */
public class FrogAWTGroupBoxUI extends BasicPanelUI {
    public static ComponentUI createUI(JComponent c) {
        return new FrogAWTGroupBoxUI();
    }

    protected void installDefaults(JPanel p) {
        super.installDefaults(p);
        // Set after super.installDefaults so this border replaces any border the panel defaults
        // installed.
        p.setBorder(UIManager.getBorder("FrogAWTGroupBox.border"));
    }
}
