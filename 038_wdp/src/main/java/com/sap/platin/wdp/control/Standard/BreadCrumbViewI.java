package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.BreadCrumbBehavior;
import com.sap.platin.wdp.api.Standard.BreadCrumbSize;
import com.sap.platin.wdp.control.Core.UIElementViewI;

 /**
  * View interface for the Breadcrumb.
 */
public interface BreadCrumbViewI extends UIElementViewI {

    /**
     * Action trigger value; BreadCrumb.processWdpStateChange treats trigger 0 as a step selection.
     */
    public static final int BreadCrumbOnSelect = 0;
  
    /**
     * This method sets the separator text for an breadcrumb trail.
     */
    public void setSeperatorText(String text);

    /**
     * This method sets the separator image for an breadcrumb trail.
     */
    public void setSeperatorImage(Object image);
    
    /**
     * This method sets the behaviour of an breadcrumb trail.
     */
    public void setBehaviour(BreadCrumbBehavior behaviour);
    
    /**
     * This method sets the size of an breadcrumb trail.
     */
    public void setSize(BreadCrumbSize size);
}
