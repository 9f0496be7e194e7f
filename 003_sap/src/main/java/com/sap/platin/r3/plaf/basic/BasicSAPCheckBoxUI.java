package com.sap.platin.r3.plaf.basic;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Basic UI Delegate for the SAP check box. It lays out like the other SAP toggle buttons.
 */
public class BasicSAPCheckBoxUI extends BasicSAPToggleButtonUI {

    /**
     * One instance serves every check box, and createUI ignores its argument, so this UI must keep
     * no per-component fields.
     */
    private final static BasicSAPCheckBoxUI sapCheckBoxUI = new BasicSAPCheckBoxUI();

    public static ComponentUI createUI(JComponent c) {
        return sapCheckBoxUI;
    }

    /**
     * Only context 1 removes the border; other contexts and a null component leave it unchanged.
     */
    public void setupComponent(int context, JComponent c) {
        // Check boxes have no border at all, like radio buttons
        if (1 == context && null != c) {
            c.setBorder(null);
        }
    }
}
