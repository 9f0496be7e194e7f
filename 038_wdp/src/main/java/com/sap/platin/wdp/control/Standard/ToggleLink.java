/*
 * Skips a null component; otherwise, after the base setup, passes the link text and access-key
 * activation to a ToggleLinkViewI.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToggleLinkBase;

 public class ToggleLink extends ToggleLinkBase {

	public ToggleLink() {
	}

	 protected void setupComponentImpl(Object c) {
		 if (c == null)
			 return;
		 super.setupComponentImpl(c);

		 if(c instanceof ToggleLinkViewI) {
		 	ToggleLinkViewI tb = (ToggleLinkViewI)c;

		 	tb.setText(getWdpText()); 		
		 	tb.setAccessKeyEnabled(isWdpActivateAccessKey());
		 }
	 }




 }
