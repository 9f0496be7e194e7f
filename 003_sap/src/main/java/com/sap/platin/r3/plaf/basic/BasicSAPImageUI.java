package com.sap.platin.r3.plaf.basic;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Basic UI Delegate for JPanel, which renders images. Repaints the panel
 * when it gains or loses the focus.
 *
 * @see javax.swing.JPanel
 */
public class BasicSAPImageUI extends BasicPanelUI implements FocusListener {
    /** RCS ID */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/plaf/basic/BasicSAPImageUI.java#1 $";

    /**
     * One shared instance serves every panel, so this delegate must keep no per-component state;
     * the source of each focus event tells which panel to repaint.
     */
    protected static BasicPanelUI basicSAPImageUI = new BasicSAPImageUI();

    public static ComponentUI createUI(final JComponent c) {
        return basicSAPImageUI;
    }

    /**
     * The base installUI is not called, so the panel's default colors, border and font are not
     * installed here.
     */
    public void installUI (JComponent c) {
        c.addFocusListener(this);
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        c.removeFocusListener(this);
    }


    /**
    * Invoked when a component gains the keyboard focus.
    */
    public void focusGained(FocusEvent e) {
        // Repaint on both gaining and losing focus so focus-dependent painting is refreshed.
        JComponent comp = (JComponent) e.getSource();
        comp.repaint();
    }

    /**
    * Component lost the input focus
    */
    public void focusLost(FocusEvent e) {
        JComponent comp = (JComponent) e.getSource();
        comp.repaint();
    }

}
