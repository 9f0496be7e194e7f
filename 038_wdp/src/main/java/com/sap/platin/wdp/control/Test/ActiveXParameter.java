package com.sap.platin.wdp.control.Test;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * An ActiveXParameter represents a parameter to activate a specific behavior for the ActiveX object
 * within its parent ActiveXControl.
 */
public class ActiveXParameter extends ViewElement {

     // Property convenience methods
    /**
     * Get associated property
     */
    public String getWdpParameterName() {
       // A missing parameter name is returned as "", never null.
       String retVal = "";
        String tmpVal = (String)getProperty(String.class, "parameterName");
        if (tmpVal != null) {
            retVal = tmpVal;
        } 
        return retVal;
    }
    
    /**
     * Get associated property
     */
    public String getWdpParameterValue() {
        // A missing parameter value is returned as "", never null.
        String retVal = "";
        String tmpVal = (String)getProperty(String.class, "parameterValue");
        if (tmpVal != null) {
            retVal = tmpVal;
        } 
        return retVal;
    }
    
}
