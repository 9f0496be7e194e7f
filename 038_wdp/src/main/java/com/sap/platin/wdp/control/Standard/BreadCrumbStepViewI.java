package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 *
 * Base class for all bread crumb step views.
 *
 */
public interface BreadCrumbStepViewI extends UIElementViewI {
  
    /**
     * This method sets the text displayed on this step.
     */
    public void setText(String text);
    
    /**
     * This method hides/unhides this breadcrumb step.
     */
    public void setVisible(boolean visible);
}
