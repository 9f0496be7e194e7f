/*
 * Maps a three-state check box element to its view: setup pushes the text, checked value,
 * read-only flag, state and direction, editor sync copies the checked value back, and a state
 * change with trigger 0 fires a toggle event.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.api.Standard.TriState;
import com.sap.platin.wdp.api.Standard.TriStateCheckBoxBase;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

public class TriStateCheckBox extends TriStateCheckBoxBase implements WdpStateChangedListener, LabelForViewI {

    public TriStateCheckBox() {
        setCacheDelegate(false);
    }

    protected void setupFromEditorImpl(Object component) {
        if (component == null) {
            return;
        }
        super.setupFromEditorImpl(component);
        TriStateCheckBoxViewI cb = (TriStateCheckBoxViewI)component;
        // The view's value is always written back, even when it equals the current one; Tray, by
        // contrast, compares first.
        setWdpChecked(cb.isChecked());
    }

    protected void setupComponentImpl(Object component) {
        if (component == null) {
            return;
        }
        super.setupComponentImpl(component);
        TriStateCheckBoxViewI cb = (TriStateCheckBoxViewI)component;
        cb.setText(getWdpText());
        cb.setAccessKeyEnabled(isWdpActivateAccessKey());
        cb.setChecked(getWdpChecked());
        cb.setReadOnly(isWdpReadOnly());
        cb.setState(getWdpState());
        cb.setTextDirection(getWdpTextDirection());
        // Required is derived from the state, so a REQUIRED state both sets the view's state and
        // marks it required.
        cb.setRequired(isRequired());
    }

    public boolean isRequired() {
        return getWdpState().equals(State.REQUIRED); 
    }
    
    public BindingKey getRequiredKey() {
        return getKeyWdpState();
    }

    /**
     * Implementation of the WdpStateChangedListener interface.
     * @param event The WdpStateChangedEvent.
     */
    protected void processWdpStateChange(WdpStateChangedEvent event) {
        // Returns at once while isChanging() reports true, before any superclass handling or
        // event.
        if(isChanging()) {
            return;
        }
        super.processWdpStateChange(event);
        if(event.getTrigger() == 0) {
            Object c = getAWTComponent() == null ? event.getSource() : getAWTComponent();
            Object[] o = event.getParameters();
            // The first two parameters are cast to TriState in that order; an event with fewer
            // than two parameters fails here.
            WdpActionEvent ev = new TriStateCheckBoxBase.ToggleEvent((TriState)o[0], (TriState)o[1]);
            fireEvent(ev);
        }
    }
}
