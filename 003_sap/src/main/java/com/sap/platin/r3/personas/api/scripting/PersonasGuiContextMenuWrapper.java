/*
 * Maps script property names for a context menu onto its getters and setters, converting values to
 * strings on read and parsing them from strings on write. Colours and text can be read and
 * written. enabled and highlighted are read as 'true' or 'false' and written by parsing, while id,
 * parentID, clickable and type are read-only. contextMenuVisible, customStyle, elementOrder, new,
 * proxyUpdateAlways, separator and visible are rejected on both read and write. Names absent from
 * a switch go to PersonasGuiMenuWrapper.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

public class PersonasGuiContextMenuWrapper extends PersonasGuiMenuWrapper
{
		
	/**
	 * Passes both arguments unchanged to PersonasGuiMenuWrapper; this class adds no state of its
	 * own.
	 */
	public PersonasGuiContextMenuWrapper(Object obj, Object session)
	{
		super(obj, session);
	}
		
	/**
	 * Override callbacks from base class PersonasGuiMenuWrapper
	 */
	//
	// property accessors
	//
	protected String _getProperty(String propName) throws PersonasIllegalAccess, PersonasInvalidArgument
	{
		switch (propName)
		{
		case "backgroundColor" :
			{
			// Each colour getter returns an Object that is converted with toString(), keeping null
			// as null so scripts see no colour rather than the text 'null'.
			Object returnValue = getBackgroundColor();
			return returnValue != null ? returnValue.toString() : null;
			}
		case "clickable" :
			return isClickable() ? "true" : "false";
		case "contextMenuVisible" :
			throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
		case "customStyle" :
			throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
		case "disabledBackgroundColor" :
			{
			Object returnValue = getDisabledBackgroundColor();
			return returnValue != null ? returnValue.toString() : null;
			}
		case "elementOrder" :
			throw new PersonasIllegalAccess("getProperty(): The property 'elementOrder' is NOT Readable property.");
		case "enabled" :
			// enabled and highlighted are read as 'true' or 'false', and both can also be written
			// through _setProperty.
			return isEnabled() ? "true" : "false";
		case "fontColor" :
			{
			Object returnValue = getFontColor();
			return returnValue != null ? returnValue.toString() : null;
			}
		case "headerBackgroundColor" :
			{
			Object returnValue = getHeaderBackgroundColor();
			return returnValue != null ? returnValue.toString() : null;
			}
		case "highlighted" :
			return isHighlighted() ? "true" : "false";
		case "hoverBackgroundColor" :
			{
			Object returnValue = getHoverBackgroundColor();
			return returnValue != null ? returnValue.toString() : null;
			}
		case "id" :
			return getId();
		case "new" :
			throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
		case "parent" :
			// 'parent' is refused as an invalid argument, not an access error, because it yields a
			// component; 'parentID' gives its id as text.
			throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
		case "parentID" :
			return getParentID();
		case "proxyUpdateAlways" :
			throw new PersonasIllegalAccess("getProperty(): The property 'proxyUpdateAlways' is NOT Readable property.");
		case "separator" :
			throw new PersonasIllegalAccess("getProperty(): The property 'separator' is NOT Readable property.");
		case "text" :
			return getText();
		case "type" :
			return getType();
		// Unlike in PersonasGuiContainerShellWrapper, 'visible' is not readable here; the throw
		// stops the name before it can reach the base class.
		case "visible" :
			throw new PersonasIllegalAccess("getProperty(): The property 'visible' is NOT Readable property.");
		default :
			// Any name not listed above, including a misspelled one, is left to
			// PersonasGuiMenuWrapper.
			return super._getProperty(propName);
		}
	}
	
	protected void _setProperty(String propName, Object propValue) throws PersonasInvalidArgument, PersonasIllegalAccess
	{
		switch (propName)
		{
		case "backgroundColor" :
			// Colour and text setters accept any object and pass on its toString() form, so an
			// Integer 255 arrives as '255'; null is forwarded as null.
			setBackgroundColor(propValue != null ? propValue.toString() : null);
			return;
		case "clickable" :
			throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
		case "contextMenuVisible" :
			throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
		case "customStyle" :
			throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
		case "disabledBackgroundColor" :
			setDisabledBackgroundColor(propValue != null ? propValue.toString() : null);
			return;
		case "elementOrder" :
			throw new PersonasIllegalAccess("setProperty(): The property 'elementOrder' is Read-Only property.");
		case "enabled" :
			// Boolean.valueOf on the string form treats only 'true', in any letter case, as true,
			// so 'false', 'on' or '1' all pass false.
			setEnabled(propValue != null ? Boolean.valueOf(propValue.toString()) : null);
			return;
		case "fontColor" :
			setFontColor(propValue != null ? propValue.toString() : null);
			return;
		case "headerBackgroundColor" :
			setHeaderBackgroundColor(propValue != null ? propValue.toString() : null);
			return;
		case "highlighted" :
			setHighlighted(propValue != null ? Boolean.valueOf(propValue.toString()) : null);
			return;
		case "hoverBackgroundColor" :
			setHoverBackgroundColor(propValue != null ? propValue.toString() : null);
			return;
		case "id" :
			// Each remaining listed name is read-only and throws PersonasIllegalAccess, so it
			// never reaches the base setter.
			throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
		case "new" :
			throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
		case "parent" :
			throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
		case "parentID" :
			throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
		case "proxyUpdateAlways" :
			throw new PersonasIllegalAccess("setProperty(): The property 'proxyUpdateAlways' is Read-Only property.");
		case "separator" :
			throw new PersonasIllegalAccess("setProperty(): The property 'separator' is Read-Only property.");
		case "text" :
			setText(propValue != null ? propValue.toString() : null);
			return;
		case "type" :
			throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
		case "visible" :
			throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
		default :
			// Names not handled above are written by PersonasGuiMenuWrapper.
			super._setProperty(propName, propValue);
		}
	}
}
