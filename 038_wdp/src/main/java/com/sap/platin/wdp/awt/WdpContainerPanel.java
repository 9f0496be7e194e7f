package com.sap.platin.wdp.awt;

import java.awt.Insets;

import javax.swing.border.Border;

/**
 * 
 * A WdpContainerPanel is a panel for layouting and showing GUI components
 * 
 * @see WdpPanel
 */
public class WdpContainerPanel extends WdpPanel {

    /**
     * The key looked up in the UIManager to find this panel's UI delegate.
     */
    private static final String uiClassID = "WdpContainerPanelUI";

    /**
     * Return UI class id of this class.
     * This is used by Ur in order to fetch the UI instance 
     * from the UIManager. 
     * 
     * This method must be overwritten by all derived classes.
     */
    public String getUIClassID() {
        return uiClassID;
    }

    public void setBorder(Border border) {
        super.setBorder(border);
    }

    /**
     * Overridden so that a container toolbar without any elements takes no space.
     */
    public Insets getInsets() {
        // An empty container toolbar reports zero insets so its border takes no space; once it has
        // a component, the normal insets apply.
        if ("ContainerToolBar".equals(getClientProperty("flavour")) && (getComponentCount() == 0))
            return new Insets(0, 0, 0, 0);

        return super.getInsets();
    }

}
