package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.api.Standard.ToolBarDropDownByIndexBase;

/**
 * Used for implementation of Compact mode of DropDownByIndex in Toolbars.
 * 
 * This wrapper class stays as a placeholder for a corresponding Wd Context node element and
 * decides over its appearance depending on collapsed state specified through the context.
 */
public class ToolBarDropDownByIndex extends	ToolBarDropDownByIndexBase implements LabelForViewI {

	protected void setupComponentImpl(Object c) {
		if (c == null)
			return;

		super.setupComponentImpl(c);
		ToolBarDropDownByIndexViewI theView = null;
		// An unchecked cast; a component of another type throws ClassCastException.
		theView = (ToolBarDropDownByIndexViewI) c;

        theView.setLabelText(getWdpLabelText());
        // Required is derived from the state, not from a binding key.
        theView.setRequired(isRequired());
		theView.setCollapsible(isWdpCollapsible());
    }


	public void cleanUp(){

		super.cleanUp();
	}
    
    /** 
     * @see com.sap.platin.wdp.control.Standard.LabelForViewI#isRequired()  
     */
    public boolean isRequired() {
        // Throws if the state is null; otherwise only State.REQUIRED counts as required.
        return getWdpState().equals(State.REQUIRED);
    }	
	
}
