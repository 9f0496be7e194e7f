package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.api.Standard.TriState;
import com.sap.platin.wdp.awt.WdpRequiredI;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * The view interface for TriStateCheckBox UIElement.
 */
public interface TriStateCheckBoxViewI extends UIElementViewI, WdpRequiredI, AccessKeyViewI {
    /**
     * sets the read only state for this component
     * @param b
     */
    public void setReadOnly(boolean b);

    /**
     * sets the text for the component
     * @param t
     */
    public void setText(String t);
    /**
     * Sets the state.
     */
    public void setState(State s);

    /**
     * sets the triState for the component
     * @param b
     */
    public void setChecked(TriState b);
    
    /**
     * Sets the text direction.
     * @param d
     */
    public void setTextDirection(TextDirection d);

    /**
     * returns the checked state of the current component
     * @return the tri state
     */
    public TriState isChecked();
}
