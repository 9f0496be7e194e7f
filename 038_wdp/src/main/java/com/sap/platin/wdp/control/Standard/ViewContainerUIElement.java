package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.ViewContainerUIElementBase;
import com.sap.platin.wdp.mgr.WdpViewManager;

/**
 * The ViewContainerUIElement is an implementation of an interface between a view manager
 * and the WDP View.
 */
public class ViewContainerUIElement extends ViewContainerUIElementBase {

    /** 
     * Constructor
     */
    public ViewContainerUIElement() {
        mIsBlockElement = true;
    }

    protected void setupComponentImpl(Object component) {
        if (component == null) {
            return;
        }
        // Returns before setup on a null component, so init is never called on one.
        super.setupComponentImpl(component);
        
        
    
        ViewContainerUIElementViewI viewContainerUIElement = (ViewContainerUIElementViewI)component;
        viewContainerUIElement.init();

    }
    

    /**
     * This method is used to register the ViewContainer at the WdpViewManager 
     * 
     * @see ViewContainerUIElement#cleanUp()
     */
    protected void processAfterSetup() {
        super.processAfterSetup();
        // Registration happens after setup, once the element is complete; without a manager it is
        // only traced.
        WdpViewManager viewMgr = mViewRoot.getSessionRoot().getViewManager();
        if( viewMgr != null ) {
            viewMgr.registerViewContainer(this);
        } else {
            T.raceError("ViewContainerUIElement.setViewRoot() no WdpViewManager available for ViewContainer registering.");
        }
    }
    
    
    /**
     * Unregister the ViewContainer from the WDPViewManager and removes the 
     * child components of this ViewContainer
     */
    public void cleanUp() {
        // Unregisters before removing children and before the superclass cleanup.
        WdpViewManager viewMgr = mViewRoot.getSessionRoot().getViewManager();
        if( viewMgr != null ) {
            viewMgr.unRegisterViewContainer(this);
        } else {
            T.raceError("ViewContainerUIElement.cleanUp() no WdpViewManager available for ViewContainer unregistering.");
        }
        // remove all components of the default set from this element 
        BasicComponentI[] children = getComponents("set:default");
        // Only children of the default set are removed; other sets are left to the superclass.
        for (int i = 0; i < children.length; i++) {
            remove(children[i]);
        }
        super.cleanUp();
    }    

    
    /**
     * Determines the name of the view which should be used.
     * 
     * @return view name as a String
     */
    public String getWdpViewId() {
        // Reads the property directly as a String; it may be null if not set.
        return (String)getProperty(String.class, "viewId");
    }
    
}
