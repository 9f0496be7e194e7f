package com.sap.platin.r3.plaf.basic;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Basic UI Delegate for JRadioButton. This class inherits methods from
 * BasicSAPToggleButtonUI.
 *
 * @see javax.swing.JRadioButton
 */
public class BasicSAPRadioButtonUI extends BasicSAPToggleButtonUI {
    /** RCS ID */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/plaf/basic/BasicSAPRadioButtonUI.java#2 $";
    
    /**
     * One shared instance serves all radio buttons, so this delegate must keep no per-button
     * state.
     */
    private final static BasicSAPRadioButtonUI sapRadioButtonUI = new BasicSAPRadioButtonUI();
    

    public static ComponentUI createUI(JComponent c) {
        return sapRadioButtonUI;
    }

    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
    }

    protected void uninstallDefaults(AbstractButton b) {
        super.uninstallDefaults(b);
    }

    /**
     * Only context 1 removes the border; other contexts and a null component leave it unchanged.
     */
    public void setupComponent(int context, JComponent c) {
        // Radio button have no border at all !
        if (1 == context && null != c) {
            c.setBorder(null);
        }
    }

}
