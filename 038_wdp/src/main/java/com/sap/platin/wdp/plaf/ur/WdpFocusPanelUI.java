package com.sap.platin.wdp.plaf.ur;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.ComponentUI;

/**
 * This class provides the UI for panels surrounded by a focus border.
 *
 */
public class WdpFocusPanelUI extends WdpBasicPanelUI 
{

    /**
     * This method creates the user interface object for the given 
     * Component c
     *
     * @param c the component
     * @return the UI object 
     */
    public static ComponentUI createUI(JComponent c) 
    {
        return new WdpFocusPanelUI();
    }

    /*
    * Installs the defaults for the Panel.
    */
    protected void installDefaults(JPanel p) 
    {

        super.installDefaults(p);
        installBorders(p);
    }

    /*
     * Installs the borders on the Panel
     */
    protected void installBorders(JPanel p)
    {
        // The existing border becomes the inner part, so the focus border is drawn outside it.
        // Each call adds one more wrapping layer.
        Border innerBorder = p.getBorder();
        p.setBorder(new CompoundBorder((UIManager.getBorder("Ur.focusBorder")), innerBorder));
    }
    
    /** version history */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/plaf/ur/WdpFocusPanelUI.java#3 $";
}
