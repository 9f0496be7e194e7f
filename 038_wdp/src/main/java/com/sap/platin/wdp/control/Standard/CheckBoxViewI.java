/*
 * View contract for a single checkbox: toggle view with text, read-only flag, state-change source,
 * required marking and access keys.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.awt.WdpRequiredI;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

public interface CheckBoxViewI extends AbstractToggleViewI,
        WdpStateChangedSourceI, WdpRequiredI, AccessKeyViewI
{
    
    public abstract void setText(String s);

    public abstract void setReadOnly(boolean flag);

}
