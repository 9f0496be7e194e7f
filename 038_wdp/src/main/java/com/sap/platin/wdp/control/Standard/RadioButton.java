package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.RadioButtonBase;
import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;

public class RadioButton extends RadioButtonBase implements WdpStateChangedListener, LabelForViewI
{
    public static final String __PerforceId =
            "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/RadioButton.java#1 $";

    public RadioButton() {
        super();
        setCacheDelegate(false);
    }

    /**
     * Setup RadioButtonImpl. Sets the text of the button and the
     * activateAccessKey property.
     * @param c RadioButtonImpl.
     */
	@Override
	protected void setupComponentImpl(Object c) {
		if (c == null) {
			return;
		}
		super.setupComponentImpl(c);

		RadioButtonViewI view = (RadioButtonViewI)c;

        // --- set attributes
        view.setText(getWdpText());
        view.setAccessKeyEnabled(isWdpActivateAccessKey());

        // --- Sync model values with attributes
        if(getWdpSelectedKey() != null)
            view.setSelected(getWdpSelectedKey().equals(getWdpKeyToSelect()));
        view.setReadOnly(isWdpReadOnly());
        // Required comes from the state property, see isRequired.
        view.setRequired(isRequired());
	}
    
    /**
     * Reflects the selected property of the view in the model.
     */
    @Override
    protected void setupFromEditorImpl(Object c) {
        if (c == null) {
            return;
        }
        super.setupFromEditorImpl(c);

        RadioButtonViewI view = (RadioButtonViewI)c;

        // store our key as the selected key if the button is selected
        if(view.isSelected()) {
            setWdpSelectedKey(getWdpKeyToSelect());
        }
    }
    
    @Override
    protected void processWdpStateChange(WdpStateChangedEvent ev) {
        if(isChanging()) {
            return;
        }

        super.processWdpStateChange(ev);
        
        // For internal events
        if(ev.getTrigger() == 0) {
            WdpActionEvent ae = new SelectEvent(getWdpKeyToSelect());
            fireEvent(ae);
        }
    }
    
    /**
     * Defines if this component is required or not
     */
    @Override
    public boolean isRequired() {
        // A null state would throw here.
        return getWdpState().equals(State.REQUIRED);
    }

    /**
     * Returns the key of the model value that define if the label is
     * required or not
     */
    @Override
    public BindingKey getRequiredKey() {
        // The state key is used, as required is derived from the state.
        return getKeyWdpState();
    }
}
