package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Standard.MenuSeparatorViewI;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * An implementation of a Widget based menu separator.
 */
public class WdpMenuSeparator extends JPopupMenu.Separator implements MenuSeparatorViewI {
    /**
     * This is the UIManager key for the separator's look-and-feel delegate.
     */
    private static final String uiClassID = "WdpPopupMenuSeparatorUI";

    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Returns this MenuSeparator as container where the given awt-object might be 
     * inserted.
     * Returns null, if the awt-object could not be identified as component.
     * @see DmgrFactoryPlugInI
     * @see LayoutHintsI
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Only Components are accepted, and they go into this separator; anything else yields
        // null.
        if (!(awtC instanceof Component)) return null;
        return this;
    }
}
