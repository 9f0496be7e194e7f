/*
 * After the base setup, copies the design, when one is set, and the width to a ToggleButtonViewI;
 * views of other types get only the base setup.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToggleButtonBase;
import com.sap.platin.wdp.util.WdpSize;

public class ToggleButton extends ToggleButtonBase {

	public ToggleButton() {
	    setCacheDelegate(false);	    
	}

	protected void setupComponentImpl(Object c) {
		super.setupComponentImpl(c);
        if (c instanceof ToggleButtonViewI) {
            ToggleButtonViewI jb = (ToggleButtonViewI) c;
            
        	if(getWdpDesign() != null){
        		jb.setToogleDesign(getWdpDesign());
        	}
        	jb.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
        }
    }

}
