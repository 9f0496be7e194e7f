/*
 * A popup menu with its own look-and-feel ID that holds the container used for hot-key delegation
 * under HotKeyDelegatingPopup.
 */
package com.sap.platin.wdp.awt.swing;

import com.sap.platin.wdp.control.usability.HotKeyDelegatingPopup;

import java.awt.Container;

import javax.swing.JPopupMenu;

public class WdpJPopupMenu extends JPopupMenu implements HotKeyDelegatingPopup {

    private static final String uiClassID = "WdpJPopupMenuUI";
    /**
     * Null until setHotKeyContainer is called; the getter returns it unchanged.
     */
    private Container mHotKeyContainer = null;

    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
        return uiClassID;
    }

    public final void setHotKeyContainer(Container container) {
        mHotKeyContainer = container; 
    }
    
    public Container getHotKeyContainer() {
        return mHotKeyContainer;
    } 
}
