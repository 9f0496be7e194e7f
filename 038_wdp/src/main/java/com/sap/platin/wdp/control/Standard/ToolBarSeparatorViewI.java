/*
 * Basic element view contract with an added toolbar collapsible flag.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface ToolBarSeparatorViewI extends UIElementViewI {
    
    public void setCollapsible(boolean collapsible);
}
