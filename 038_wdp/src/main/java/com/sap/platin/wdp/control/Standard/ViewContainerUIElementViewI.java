package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * The ViewContainerUIElementViewI interface describes the methods which we need for
 * a ViewContainer view.
 */
public interface ViewContainerUIElementViewI extends UIElementViewI {
    /**
     * is called to init the view
     */
    public void init();    
}
