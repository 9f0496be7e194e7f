package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.api.Standard.ToolBarInputFieldBase;

/**
 * Used for implementation of Compact mode of InputField in Toolbars.
 * Appears as a placeholder for a corresponding Wd Context node element and
 * decides over its appearance depending on collapsed state specified through the context.
 */
public class ToolBarInputField extends ToolBarInputFieldBase implements LabelForViewI {

    /** 
     * @see com.sap.platin.wdp.control.Standard.LabelForViewI#isRequired()  
     */
    public boolean isRequired() {
        // Throws if the state is null; otherwise only State.REQUIRED counts as required.
        return getWdpState().equals(State.REQUIRED);
    }
    
	public ToolBarInputField() {
	}
	
	protected void setupComponentImpl(Object c) {
		super.setupComponentImpl(c);
		// There is no null or type check, so a null component fails in the superclass or here.
		ToolBarInputFieldViewI inputField = (ToolBarInputFieldViewI) c;

		inputField.setCollapsible(isWdpCollapsible());
		inputField.setLabelText(getWdpLabelText());
		inputField.setRequired(isRequired());
	}


}
