/*
 * Image UI delegate shared by every image component; it reports the bounds of the Jic's control
 * container as the focus rectangle.
 */
package com.sap.platin.r3.plaf.nova;

import com.sap.components.controls.image.Jic;
import com.sap.plaf.synth.NovaFocusRectI;
import com.sap.platin.r3.plaf.basic.BasicSAPImageUI;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

public class SAPNovaImageUI extends BasicSAPImageUI implements NovaFocusRectI {
    /**
     * One instance is created when the class loads and is handed to every component by createUI.
     */
    protected static BasicPanelUI basicSAPImageUI = new SAPNovaImageUI();

    public static ComponentUI createUI(JComponent c) {
        return basicSAPImageUI;
    }

    public Rectangle getFocusRect(JComponent c) {
        Jic jic = (Jic) (Object) c;
        return jic.getControlContainer().getBounds();
    }

}
