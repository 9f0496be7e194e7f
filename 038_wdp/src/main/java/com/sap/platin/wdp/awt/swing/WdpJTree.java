package com.sap.platin.wdp.awt.swing;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.platin.base.awt.swing.BasicJTree;

import java.awt.Rectangle;

/**
 * Tree that reports the focused row's screen area for focus painting.
 */
public class WdpJTree extends BasicJTree implements NovaFocusPaintI {    

    private static final String uiClassID = "WdpTreeUI";

    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
        return uiClassID;
    }
    
    // NovaFocusPaintI 
    
    /**
     * Uses the lead selection row to compute the focus bounds of the tree.
     *  
     * @return focus inside screen bounds.
     */ 
    public Rectangle getFocusInScreenBounds() {
        // With no lead row the index is -1. getRowBounds then returns null, and that null is
        // passed on to the utility.
        int row = getLeadSelectionRow();
        Rectangle treeFocusRect = getRowBounds(row);
        return LookAndFeelUtil.getScreenBoundsFromParent(this, treeFocusRect);
     
    }


}
