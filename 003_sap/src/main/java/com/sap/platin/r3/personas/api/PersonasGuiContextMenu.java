/*
 * Context menu element that adds a nullable visibility flag to PersonasGuiMenu; initializeProperty
 * fills the flag and the inspector prints it.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
 * Generated class for GuiContextMenu
 * 
 * 
 */
public class PersonasGuiContextMenu extends PersonasGuiMenu implements PersonasGuiContextMenuI {
	/**
	 * Null means the property was never set; the inspector prints it only when it is non-null.
	 */
	private Boolean mPersonas_visible;

	@Override
	public Boolean isVisible(){
	  return mPersonas_visible;
	}

	@Override
	public void setVisible(Boolean _visible) {
		this.mPersonas_visible = _visible;
	}

	/**
	 * Handles "visible" itself and passes other names to the parent; text other than "true" in any
	 * letter case, e.g. "yes", becomes false, and a null value clears the flag.
	 */
	@Override
	public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
		try {
			switch (name) {
				case "visible":
					mPersonas_visible = value != null? Boolean.valueOf(value.toString()) : null;
					return true;
				default: {
					return super.initializeProperty(name, value);
				}
			}
		} catch (NullPointerException | NumberFormatException exc) {
			String _id = getId();
			T.raceError(
				  "Wrong value='" + value + "' for property='" + name + "' in class='GuiContextMenu[" + _id + "]'"
			);
		}

		return false;
	}

	@Override
	public String toString() {
		StringBuffer retVal = new StringBuffer();
		retVal.append("@" + getClass().getName() + " {" + '\n');
		renderGuiObjectInspector(retVal);
		retVal.append("}" + '\n');
		return retVal.toString();
	}

	/**
	 * Parent lines come first, then visible, e.g. "\tBoolean visible : true".
	 */
	@Override
	public void renderGuiObjectInspector(StringBuffer retVal) {
		super.renderGuiObjectInspector(retVal);
		if (mPersonas_visible != null) {
			retVal.append("\tBoolean").append(' ').append("visible").append(" : ").append(mPersonas_visible).append('\n');
		}
	}
}
