package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.State;
import com.sap.platin.wdp.api.Standard.ToolBarDropDownByKeyBase;

 /**
  * Used for implementation of Compact mode of DropDownByKey in Toolbars.
  * 
  * This wrapper class stays as a placeholder for a corresponding Wd Context node element and
  * decides over its appearance depending on collapsed state specified through the context.
  */
public class ToolBarDropDownByKey extends ToolBarDropDownByKeyBase implements LabelForViewI {

    protected void setupComponentImpl(Object c) {
       if (c == null)
		return;

	   super.setupComponentImpl(c);
	   ToolBarDropDownByKeyViewI theView = null;
	   // An unchecked cast; a component of another type throws ClassCastException.
	   theView = (ToolBarDropDownByKeyViewI) c;

	   theView.setLabelText(getWdpLabelText());
	   theView.setRequired(isRequired());
	   theView.setCollapsible(isWdpCollapsible());
    }

    /** 
    * @see com.sap.platin.wdp.control.Standard.LabelForViewI#isRequired()  
    */
    public boolean isRequired() {
        // Throws if the state is null; otherwise only State.REQUIRED counts as required.
        return getWdpState().equals(State.REQUIRED);
    }	
}
