package com.sap.platin.wdp.control.Standard;

/**
 * Stores the checked state as the string "X" for true and "" for false.
 */
public class LoginCheckBox extends CheckBox {

	/**
	 * @WDPFIELD
	 * 
	 * @param wdpChecked <code>true</code> if the element is checked. Default value is <code>false</code>.
	 * 
	 */
	public void setWdpChecked(boolean wdpChecked) {
		String value = wdpChecked? "X" : "";
		setProperty(String.class, "checked", value);
	}

	/**
	 * @WDPFIELD
	 * 
	 * @return <code>true</code> if the element is checked. Default value is <code>false</code>.
	 * 
	 */
	public boolean isWdpChecked() {
		boolean retVal = false;
		String tmpVal = (String)getProperty(String.class, "checked");
		// A missing property or an empty string both read as unchecked; any non-empty value is
		// checked.
		if (tmpVal != null) {
			retVal = tmpVal.length() > 0;
		}
		return retVal;
	}
}
