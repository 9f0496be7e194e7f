/*
 * View contract for a checkbox group. CheckBoxGroup uses it to build checkboxes by index during
 * setup, and later reads back which index was acted on and its selection state.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.awt.WdpRequiredI;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

public interface CheckBoxGroupViewI extends UIElementViewI, WdpElementWidthSizeI, WdpStateChangedSourceI, WdpRequiredI, AccessKeyViewI
{

    public abstract void setColCount(int i);

    /**
     * Creates the checkbox at the given index with its text and initial selected state.
     */
    public abstract void createCheckbox(int i, String s, boolean flag);

    public abstract void setLeadSelection(int i);

    public abstract void setReadOnly(boolean flag);

    public abstract void setWdpAccessibleName(String s);

    // marks whether the checkboxes are being created during setup
    public abstract void setInSetupProcess(boolean b);

    public abstract boolean isSelected(int i);

    /**
     * Index of the checkbox most recently acted on; CheckBoxGroup uses it as the data element
     * index.
     */
    public abstract int getLastActionIndex();

    public abstract boolean isLeadSelection(int i);

    public abstract boolean isInSetupProcess();
    
}
