package com.sap.platin.wdp.awt.pattern;

import com.sap.platin.wdp.control.Pattern.PageLayoutViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.layout.WdpInternalPageLayout;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Base class for the Page Layout Pattern; determines the overall layout of the WDP page.
 */
public class WdpPageLayout extends JPanel implements PageLayoutViewI {
    /**
     * Constructor that creates the page layout
     */
    public WdpPageLayout() {
        super();
        // WdpInternalPageLayout decides where each child is placed. This panel only routes every
        // Component child to itself.
        setLayout(new WdpInternalPageLayout());
    }

    /**
     * Returns the container to which children should be added 
     * @return The container instance (here the panel itself)
     * @see WdpLayoutManagerI#getResponsibleContainer(Object, Object)
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        // Any non-Component, including null, gets no container. The constraints are not used here.
        if (!(awtC instanceof Component)) {
            return null;
        }
        return this;
    }

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset()
     */
    public void reset() {
    }

    /* (non-Javadoc)
     * @see com.sap.platin.wdp.awt.WdpResetI#reset(com.sap.platin.wdp.control.WdpComponent)
     */
    public void reset(WdpComponent component) {
    }
}
