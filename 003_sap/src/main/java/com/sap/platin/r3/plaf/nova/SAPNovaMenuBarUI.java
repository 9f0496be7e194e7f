package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.synth.NovaMenuBarUI;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class SAPNovaMenuBarUI extends NovaMenuBarUI {

    /**
     * Creates a new instance of this class.
     */
    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaMenuBarUI();
    }

    /**
     * Installs default properties upon this component (overridden to set
     * the SAP-specific menu bar height and alignment).
     */
    protected void installDefaults() {
        super.installDefaults();

        // UIManager.getInt yields 0 when the key is missing or not an Integer.
        menuBar.putClientProperty("MenuBar.height", UIManager.getInt("MenuBar.height"));
        menuBar.setAlignmentX(0.5f);
        menuBar.setAlignmentY(0.5f);
    }

    /**
     * Removes the defaults set in installDefaults().
     */ 
    protected void uninstallDefaults() {
        super.uninstallDefaults();

        // Only the height property is removed; the alignment set at install stays.
        menuBar.putClientProperty("MenuBar.height", null);
    }
    
    protected void updateStyle(JMenuBar c) {
        super.updateStyle(c);
        
        // The flavour is set after the superclass style update, so that update still saw the
        // previous flavour.
        if (LookAndFeelUtil.useLFWindowDecoration(c))
            menuBar.putClientProperty("flavour", "SAPMenuBarWindowDeco");
        else
            menuBar.putClientProperty("flavour", "SAPMenuBar");
    }
}
