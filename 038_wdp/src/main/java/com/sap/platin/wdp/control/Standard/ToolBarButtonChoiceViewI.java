package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.AccessKeyViewI;

/**
 * Interface is needed by models to get/ set accessor on the view side.
 */
public interface ToolBarButtonChoiceViewI extends AbstractButtonChoiceViewI, AccessKeyViewI {
  
    /**
     * Sets whether the button may collapse inside the tool bar.
     */
    public void setCollapsible(boolean collapsible);
}
