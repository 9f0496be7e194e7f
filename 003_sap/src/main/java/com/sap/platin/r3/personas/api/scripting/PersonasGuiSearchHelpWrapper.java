/*
 * Gives scripts read and write access, by property name, to a search-help container. _setProperty
 * converts the incoming object into the type each setter takes, and _getProperty converts each
 * getter's result back into a string. Only backgroundColor, highlighted and tooltip are writable
 * here, and the other listed names throw PersonasIllegalAccess on write. contextMenuVisible,
 * create and customStyle also throw on read. Any name not listed is passed to the parent wrapper.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

public class PersonasGuiSearchHelpWrapper extends PersonasGuiVContainerWrapper	{

	public PersonasGuiSearchHelpWrapper(Object aScriptObject, Object aToken) {
		super(aScriptObject, aToken);
	}

	protected void _setProperty(String aProperty, Object aValue) throws PersonasInvalidArgument, PersonasIllegalAccess {
		switch(aProperty) {
			case "backgroundColor":
				// Any object is accepted and stored in its toString() form; null is forwarded as
				// null rather than as the text "null".
				setBackgroundColor((aValue != null) ? aValue.toString() : null);
				break;
			case "clickable":
				throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
			case "contextMenuVisible":
				throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
			case "create":
				throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");
			case "customStyle":
				throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
			case "highlighted":
				// Boolean.valueOf gives true only for "true" in any letter case, so "TRUE" sets
				// the flag while "yes" or "1" set it to false; null is forwarded unchanged.
				setHighlighted((aValue != null) ? Boolean.valueOf(aValue.toString()) : null);
				break;
			case "id":
				throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
			case "parent":
				throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
			case "parentID":
				throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
			case "tooltip":
				setTooltip((aValue != null) ? aValue.toString() : null);
				break;
			case "type":
				throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
			// 'visible' is refused on write, yet _getProperty below can still read it.
			case "visible":
				throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
			default:
				super._setProperty(aProperty, aValue);
				break;
		}
	}

	protected String _getProperty(String aProperty) throws PersonasIllegalAccess, PersonasInvalidArgument{
		// The empty string is never returned: each case that does not throw assigns retval, and
		// the default takes the parent's result.
		String retval = "";
		switch(aProperty) {
			case "backgroundColor":
				Object property = getBackgroundColor();
				retval = (property != null) ? property.toString() : null;
				break;
			case "clickable":
				retval = isClickable() ? "true" : "false";
				break;
			case "contextMenuVisible":
				throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
			case "create":
				throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");
			case "customStyle":
				throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
			case "highlighted":
				retval = this.isHighlighted() ? "true" : "false";
				break;
			case "id":
				retval = getId();
				break;
			case "parent":
				// This throws PersonasInvalidArgument rather than PersonasIllegalAccess: the value
				// exists, but it is a component and cannot be expressed as a string.
				throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
			case "parentID":
				retval = getParentID();
				break;
			case "tooltip":
				retval = getTooltip();
				break;
			case "type":
				retval = getType(); 
				break;
			case "visible":
				retval = isVisible() ? "true" : "false";
				break;
			default:
				retval = super._getProperty(aProperty);
				break;
		}
		return retval;
	}
}
