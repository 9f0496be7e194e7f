/*
 * Configures a checkbox view with text, checked state, read-only flag, required flag and
 * access-key setting. The checkbox counts as required only when its state property equals
 * State.REQUIRED. getRequiredKey exposes the binding key of that state property.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.CheckBoxBase;
import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpStateChangedListener;

public class CheckBox extends CheckBoxBase
        implements WdpStateChangedListener, LabelForViewI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/CheckBox.java#1 $";

    public CheckBox()
    {
        super();
        setCacheDelegate(false);
    }

    protected void setupComponentImpl(Object c)
    {
        if(c == null)
            return;
        super.setupComponentImpl(c);
        // A non-null view must implement CheckBoxViewI, since the cast is unchecked.
        CheckBoxViewI cb = (CheckBoxViewI)c;
        cb.setText(getWdpText());
        cb.setSelected(isWdpChecked());
        cb.setReadOnly(isWdpReadOnly());
        cb.setRequired(isRequired());
        cb.setAccessKeyEnabled(isWdpActivateAccessKey());
    }
    
    public boolean isRequired()
    {
        return getWdpState().equals(State.REQUIRED);
    }
    
    public BindingKey getRequiredKey()
    {
        return getKeyWdpState();
    }
}
