/*
 * View contract for a repeated bread-crumb step: it receives its element index and its owning
 * control.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface MultipleBreadCrumbStepViewI extends UIElementViewI {

    public void setMultipleElementIndex(int idx);
    public void setHost(MultipleBreadCrumbStep host);
}
