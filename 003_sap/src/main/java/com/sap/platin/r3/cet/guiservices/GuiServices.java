package com.sap.platin.r3.cet.guiservices;

import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.trace.T;

/**
 * Implements a service container and manager. You can query this object  
 * for a service implementation by its class string; the services are
 * provided by a service pool.
 */

public class GuiServices implements  Cloneable {

    private GuiServicePool mServicePool = null; 
    
    public GuiServices() {
        if (T.race("SRV")) T.race("SRV", "new GuiServices()");
        if (mServicePool == null)
            mServicePool = new GuiServicePool();
    }
    
    public void destroy() {
    	// The pool is nulled only in finalize.
    	if(mServicePool != null)
    		mServicePool.destroy();
    }
    
    protected void finalize() throws Throwable {
        if (T.race("SRV")) T.race("SRV", "GuiServices().finalize");
        mServicePool = null;
        super.finalize();
    }

    public void setCtlMgr(GuiCtlMgr ctlMgr) {
        mServicePool.setCtlMgr(ctlMgr);
    }
    
    public Object clone() {
        Object theClone = null;
        try {
            // Object.clone is shallow: the copy shares this mServicePool, so destroy on either
            // object tears down the pool both use. On failure null is returned.
            theClone = super.clone();
        } catch (Exception e) {
            T.raceError("GuiServices: can't clone services object!");
        }
        return (theClone);
    }

    /**
     * Get a service by a name (class string). The class string is first
     * mapped to the implementing class and then requested from the pool.
     */
    public final Object getServiceByName(String registerString) {
        if (T.race("SRV"))
            T.race("SRV", "GuiServices.getServiceByName (" + registerString + ")");
        // The pool is asked for the implementing class name, not the caller's string; unknown
        // strings pass through, so a full class name also works.
        registerString = mapClassString(registerString);
        return mServicePool.getService(registerString);
    }

    /**
     * Add a service object. The call is only traced; the object is
     * not registered.
     */ 
    public void addServiceObject(Object serviceProvider, int shellId) {
        if (T.race("SRV")) 
            T.race("SRV", "GuiServices.addServiceObject( " + shellId + ")");
        // currently not needed & do nothing
    }


    /**
     * Maps the known class strings to the real implementation classes.
     * Unknown class strings are returned unchanged.
     */
    private final String mapClassString(String src) {
        String rc;
        // src must not be null; equals is called on it.
        if (src.equals("SAPGUIResources.1"))
            rc = "com.sap.platin.r3.cet.guiservices.GuiServiceResource";
        else if (src.equals("SAPGUIService.DragDrop.1"))
            rc = "com.sap.platin.r3.cet.guiservices.GuiServiceDragDrop";
        else if (src.equals("SAPGUIServices.SAPGUIDataManager.1"))
            rc = "com.sap.platin.r3.cet.guiservices.GuiServiceDataManager";
        else 
            rc = src;
        return rc;
    }  

}
