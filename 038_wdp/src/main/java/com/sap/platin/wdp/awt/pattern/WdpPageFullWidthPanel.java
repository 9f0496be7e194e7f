package com.sap.platin.wdp.awt.pattern;

import com.sap.platin.wdp.control.Pattern.PageFullWidthPanelViewI;

import java.awt.Component;

/**
 * Full width page panel. The class inherits from the general page panel class.
 * It only redefines the method that gets the responsible container, this is always this panel.
 */
public class WdpPageFullWidthPanel extends WdpPagePanel
                                          implements PageFullWidthPanelViewI {

    /**
     * Constructor that creates the (Special) page panel
     */
    public WdpPageFullWidthPanel() {
    }

    /**
     * Returns the container to which children should be added 
     * @return The container instance (here the panel itself)
     * @see WdpLayoutManagerI#getResponsibleContainer(Object, Object)
     */
     public Object getResponsibleContainer(Object awtC, Object constraints) {
        // This overrides WdpPagePanel so that every Component child lands directly in this panel,
        // with the constraints ignored.
        if (!(awtC instanceof Component)) {
            return null;
        }
        return this;
    }
}
