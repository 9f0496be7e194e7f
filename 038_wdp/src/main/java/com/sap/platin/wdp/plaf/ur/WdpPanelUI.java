package com.sap.platin.wdp.plaf.ur;

import com.sap.platin.wdp.awt.WdpGroupBox;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

/**
 * This class provides the UI for <code>WdpPanel</code>.
 *
 */
public class WdpPanelUI extends WdpBasicPanelUI 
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
        // One delegate is shared by every panel. This works only because the class keeps no
        // per-component fields.
        return mWdpPanelUI;
    }
    
    /*
     * Installs the defaults for the Panel.
     */
    protected void installDefaults(JPanel p) 
    {
        super.installDefaults(p);
        // Group boxes are made transparent so the parent's background shows through them.
        if (p instanceof WdpGroupBox)
        {
            p.setOpaque(false);
         }
    }

    
    /**
     * Singleton - PanelUI
     */
    protected static WdpPanelUI mWdpPanelUI = new WdpPanelUI();
    
    /** version history */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/plaf/ur/WdpPanelUI.java#3 $";
}
