/*
 * Table header UI for the Frog look and feel that changes only the header background, taking it
 * from the system hue shift under the "ScrollPane.background" key for this header. createUI
 * returns a new instance on each call.
 */
package com.sap.platin.r3.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.platin.r3.plaf.basic.BasicSAPTableHeaderUI;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Table header UI for the Frog look and feel.
 */

public class FrogSAPTableHeaderUI extends BasicSAPTableHeaderUI {


    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/plaf/frog/FrogSAPTableHeaderUI.java#1 $";

    public static ComponentUI createUI(JComponent h) {
        return new FrogSAPTableHeaderUI();
    }

    protected Color getBackground() {
        return SystemHueShift.getColor(header, "ScrollPane.background");
    }
}
