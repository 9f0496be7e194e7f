/*
 * Jic UI delegate that creates a single shared instance on the first createUI call and reuses it
 * afterwards.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.platin.r3.plaf.basic.BasicSAPJicUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;

public class SAPNovaJicUI extends BasicSAPJicUI {

    private static PanelUI panelUI;


    public static ComponentUI createUI(JComponent c) {
        if (panelUI == null) {
            panelUI = new SAPNovaJicUI();
        }
        return panelUI;
    }
}
