/*
 * Hands each spinner a plain SynthSpinnerUI instance and adds no behavior of its own.
 */
package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class NovaSpinnerUI extends SynthSpinnerUI {

    public static ComponentUI createUI(JComponent c) {
        return new SynthSpinnerUI();
    }
}
