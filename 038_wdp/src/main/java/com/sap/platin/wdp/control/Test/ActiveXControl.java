package com.sap.platin.wdp.control.Test;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.awt.test.WdpActiveXControl;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.util.WdpSize;

/**
 * A ActiveXControl represents a ActiveX object.
 * It owns a list of parameters that can be inserted to the ActiveX control.
 */
public class ActiveXControl extends UIElement {
    
    /**
     * Creates a default instance of ActiveXControl.
     */
    public ActiveXControl() {
        // Disable component caching.
        setCacheDelegate(false);
        // Registers the "parameters" aggregation so that setupComponentImpl can later read the
        // ActiveXParameter children by that role name.
        addAggregationRole("parameters");
    } 
    
    
    /**
     * Delegate Creation method to create component type dependent code.
     */
    @Override
    protected void setupComponentImpl(Object c) {
        // The base setup runs first, then the ActiveX-specific size, class id and parameters are
        // applied on top of it.
        super.setupComponentImpl(c);
        // Any other component type gets only the base setup.
        if (c instanceof WdpActiveXControl) {
            WdpActiveXControl ac = (WdpActiveXControl) c;
            ac.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
            ac.setLocalHeight(WdpSize.valueOf(getWdpHeight()));
            ac.setClassId(getWdpClsid());
            // Every child under "parameters" is cast to ActiveXParameter, so any other child type
            // in this role throws ClassCastException.
            BasicComponentI[] params = getComponents("parameters");
            for (int i=0; i<params.length;i++) {
                ActiveXParameter curParam = (ActiveXParameter) params[i];
                // Parameters are passed in aggregation order, and a missing name or value arrives
                // as an empty string, never null.
                ac.setParameter(curParam.getWdpParameterName(), curParam.getWdpParameterValue());
            }
        } 
    }

    // Property convenience methods
    
    /**
     * Get associated property
     */
    public String getWdpWidth() {
         // Absent properties yield "" rather than null, so callers such as WdpSize.valueOf never
         // receive null.
         String retVal = "";
        String tmpVal = (String)getProperty(String.class, "width");
        if (tmpVal != null) {
            retVal = tmpVal;
        } 
        return retVal;
    }
    
    /**
     * Get associated property
     */
    public String getWdpHeight() {
         String retVal = "";
        String tmpVal = (String)getProperty(String.class, "height");
        if (tmpVal != null) {
            retVal = tmpVal;
        } 
        return retVal;
    }
    
    /**
     * Get associated property
     */
    public String getWdpClsid() {
         String retVal = "";
        String tmpVal = (String)getProperty(String.class, "clsid");
        if (tmpVal != null) {
            retVal = tmpVal;
        } 
        return retVal;
    }
    
}
