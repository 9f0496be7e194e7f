/*
 * Exposes a drop-down button control to Personas scripts, adding two direct calls and a name-keyed
 * property table on top of the button wrapper it extends. isSplit and openMenu each trace the
 * call, check the token, refuse to run once mScriptObject is null, run the work on the
 * GuiDropDownButton inside Subject.doAsPrivileged with the subject from getSubject, and check the
 * token again afterward. _getProperty and _setProperty map a property name to the matching getter
 * or setter, turning values into strings on read and parsing strings into the setter's type on
 * write. Names neither method lists go to the superclass, and names marked not readable or not
 * writable throw PersonasIllegalAccess.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiDropDownButton;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
* Wrapper class for DropdownButtton
*/
public class PersonasGuiDropDownButtonWrapper extends PersonasGuiButtonWrapper
{
	/**
	 * Both arguments are passed unchanged to the button wrapper constructor; this class adds no
	 * fields of its own.
	 */
	public PersonasGuiDropDownButtonWrapper(Object aContextOjb, Object aToken)
	{
		super(aContextOjb, aToken);
	}

	/**
	 * Reports whether the wrapped drop-down button is split, as read from the underlying control;
	 * _getProperty reuses it for the 'split' property and turns the result into "true" or "false".
	 */
	public boolean isSplit() 
	{
		traceExecution("JavaScript call: " + this.getClass().getName() + ".isSplit() started");
		checkToken();
		// The null check runs before the privileged block, so a wrapper whose script object is
		// gone fails with this RuntimeException message instead of failing inside the cast below.
		if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		// The action runs as the subject from getSubject; with a null access control context,
		// doAsPrivileged starts from a fresh context instead of inheriting the caller's.
		boolean retval = Subject.doAsPrivileged(getSubject(), 
			(PrivilegedAction<Boolean>) () ->
			{
				return ((GuiDropDownButton)mScriptObject).isSplit();
			}
			, null);
		// The token is checked a second time after the control has been read, before the result is
		// traced and returned.
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".isSplit() returns '" + retval + "'");
		return retval;
	}

	/**
	 * Opens the button's menu on the underlying control; since there is no result, only the start
	 * of the call is traced.
	 */
	public void openMenu() 
	{
		traceExecution("JavaScript call: " + this.getClass().getName() + ".openMenu(        ) started");
		checkToken();
		if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		Subject.doAsPrivileged(getSubject(), 
			(PrivilegedAction<Void>) () ->
			{
				((GuiDropDownButton)mScriptObject).openMenu();
				// A PrivilegedAction must return a value, so this Void action returns null.
				return null;
			}
			, null);
		checkToken();
	}


	/**
	* Get the property defined by the parameter aPropertyName.
	* If this has been implemented in this layer, the implementation will be called.
	* Otherwise the emthod finds it implementation on the lower layers.
	* @param aPropertyName Name of the property to be used.
	*/
	protected String _getProperty(String aPropertyName) throws PersonasIllegalAccess, PersonasInvalidArgument 
	{
		// A string switch matches by equality no matter where default sits, so default is reached
		// only for names with no case here; a null name throws NullPointerException before any
		// case is tried.
		switch (aPropertyName)
		{
		default:
			// Names with no case here are resolved by the superclass's _getProperty.
			return super._getProperty(aPropertyName);

		case "associatedLabel":
			return getAssociatedLabel();
		// Style getters return Object; a null value stays null rather than becoming the text
		// "null", and anything else is turned into a string with toString.
		case "backgroundColor":
			{
				Object _backgroundColor = getBackgroundColor();
				return (_backgroundColor != null ? _backgroundColor.toString() : null);
			}
		case "borderColor":
			{
				Object _borderColor = getBorderColor();
				return (_borderColor != null ? _borderColor.toString() : null);
			}
		case "borderRadius":
			{
				Object _borderRadius = getBorderRadius();
				return (_borderRadius != null ? _borderRadius.toString() : null);
			}
		case "borderStyle":
			{
				Object _borderStyle = getBorderStyle();
				return (_borderStyle != null ? _borderStyle.toString() : null);
			}
		case "borderWidth":
			{
				Object _borderWidth = getBorderWidth();
				return (_borderWidth != null ? _borderWidth.toString() : null);
			}
		case "clickable":
			// Boolean properties come back as the literal strings "true" or "false".
			return (isClickable() ? "true" : "false");
		// Write-only names throw PersonasIllegalAccess here instead of reaching the superclass, so
		// reading them through getProperty fails.
		case "contextMenuVisible":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
		case "customStyle":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
		case "dataElement":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'dataElement' is NOT Readable property.");
		case "disabledBackgroundColor":
			{
				Object _disabledBackgroundColor = getDisabledBackgroundColor();
				return (_disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null);
			}
		case "disabledBorderColor":
			{
				Object _disabledBorderColor = getDisabledBorderColor();
				return (_disabledBorderColor != null ? _disabledBorderColor.toString() : null);
			}
		case "disabledFontColor":
			{
				Object _disabledFontColor = getDisabledFontColor();
				return (_disabledFontColor != null ? _disabledFontColor.toString() : null);
			}
		case "enabled":
			return (isEnabled() ? "true" : "false");
		case "fontColor":
			{
				Object _fontColor = getFontColor();
				return (_fontColor != null ? _fontColor.toString() : null);
			}
		case "fontFamily":
			{
				Object _fontFamily = getFontFamily();
				return (_fontFamily != null ? _fontFamily.toString() : null);
			}
		case "fontSize":
			{
				Object _fontSize = getFontSize();
				return (_fontSize != null ? _fontSize.toString() : null);
			}
		case "fontStyle":
			{
				Object _fontStyle = getFontStyle();
				return (_fontStyle != null ? _fontStyle.toString() : null);
			}
		case "fontWeight":
			{
				Object _fontWeight = getFontWeight();
				return (_fontWeight != null ? _fontWeight.toString() : null);
			}
		case "hasIcon":
			return (isHasIcon() ? "true" : "false");
		case "height":
			// Numeric properties become text through String.valueOf, so a height of 24 reads as
			// "24".
			return String.valueOf(getHeight());
		case "highlighted":
			return (isHighlighted() ? "true" : "false");
		case "horizontalAlign":
			{
				Object _horizontalAlign = getHorizontalAlign();
				return (_horizontalAlign != null ? _horizontalAlign.toString() : null);
			}
		case "hoverBackgroundColor":
			{
				Object _hoverBackgroundColor = getHoverBackgroundColor();
				return (_hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null);
			}
		case "hoverBorderColor":
			{
				Object _hoverBorderColor = getHoverBorderColor();
				return (_hoverBorderColor != null ? _hoverBorderColor.toString() : null);
			}
		case "hoverFontColor":
			{
				Object _hoverFontColor = getHoverFontColor();
				return (_hoverFontColor != null ? _hoverFontColor.toString() : null);
			}
		case "iconId":
			return getIconId();
		case "iconUrl":
			return getIconUrl();
		case "id":
			return getId();
		case "left":
			return String.valueOf(getLeft());
		case "new":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
		case "onClick":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'onClick' is NOT Readable property.");
		case "overflow":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'overflow' is NOT Readable property.");
		case "parent":
			// 'parent' is rejected with PersonasInvalidArgument rather than PersonasIllegalAccess,
			// because its value is a component and cannot be given back as a string.
			throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
		case "parentID":
			return getParentID();
		case "shortcut":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'shortcut' is NOT Readable property.");
		case "split":
			// Goes through this class's isSplit, so reading 'split' takes the same token checks
			// and privileged block as a direct script call.
			return (isSplit() ? "true" : "false");
		case "text":
			return getText();
		case "textDecoration":
			{
				Object _textDecoration = getTextDecoration();
				return (_textDecoration != null ? _textDecoration.toString() : null);
			}
		case "tooltip":
			return getTooltip();
		case "top":
			return String.valueOf(getTop());
		case "type":
			return getType();
		case "visible":
			return (isVisible() ? "true" : "false");
		case "width":
			return String.valueOf(getWidth());
		}
	}

	/**
	* Set the property defined by the parameter aPropertyName.
	* If this has been implemented in this layer, the implementation will be called.
	* Otherwise the emthod finds it implementation on the lower layers.
	* @param aPropertyName Name of the property to be used.
	* @param aPropertyValue The value to be used to set in this method.
	*/
	protected void _setProperty(String aPropertyName, Object aPropertyValue) throws PersonasInvalidArgument, PersonasIllegalAccess 
	{
		// Same layout as _getProperty: listed writable names call their setter, read-only names
		// throw PersonasIllegalAccess, and all other names go to the superclass.
		switch (aPropertyName)
		{
		default:
			super._setProperty(aPropertyName, aPropertyValue);
			// Without this return the default branch would fall through into the associatedLabel
			// case below and throw PersonasIllegalAccess after the superclass had already handled
			// the value.
			return;
			
		case "associatedLabel":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'associatedLabel' is Read-Only property.");
		case "backgroundColor":
			// String properties pass the value's toString, or null when no value was given.
			setBackgroundColor(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "borderColor":
			setBorderColor(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "borderRadius":
			setBorderRadius(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "borderStyle":
			setBorderStyle(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "borderWidth":
			setBorderWidth(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "clickable":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
		case "contextMenuVisible":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
		case "customStyle":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
		case "dataElement":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'dataElement' is Read-Only property.");
		case "disabledBackgroundColor":
			setDisabledBackgroundColor(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "disabledBorderColor":
			setDisabledBorderColor(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "disabledFontColor":
			setDisabledFontColor(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "enabled":
			// Boolean.valueOf turns "true" in any letter case into true and every other string,
			// such as "yes" or "1", into false; a null value is passed on as null.
			setEnabled(aPropertyValue != null ? Boolean.valueOf(aPropertyValue.toString()) : null);
			return;
		case "fontColor":
			setFontColor(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "fontFamily":
			setFontFamily(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "fontSize":
			setFontSize(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "fontStyle":
			setFontStyle(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "fontWeight":
			setFontWeight(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "hasIcon":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'hasIcon' is Read-Only property.");
		// The text is trimmed before Integer.valueOf, so " 40 " sets 40, while "40px" or "4.5"
		// throws NumberFormatException out of this method.
		case "height":
			//@ Writable = true
			setHeight(aPropertyValue != null ? Integer.valueOf(aPropertyValue.toString().trim()) : null);
			return;
		case "highlighted":
			setHighlighted(aPropertyValue != null ? Boolean.valueOf(aPropertyValue.toString()) : null);
			return;
		case "horizontalAlign":
			setHorizontalAlign(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "hoverBackgroundColor":
			setHoverBackgroundColor(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "hoverBorderColor":
			setHoverBorderColor(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "hoverFontColor":
			setHoverFontColor(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "iconId":
			setIconId(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "iconUrl":
			setIconUrl(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "id":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
		case "left":
			// Parsed like height: surrounding whitespace is dropped and anything that is not a
			// whole number throws NumberFormatException.
			setLeft(aPropertyValue != null ? Integer.valueOf(aPropertyValue.toString().trim()) : null);
			return;
		case "new":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
		case "onClick":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'onClick' is Read-Only property.");
		case "overflow":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'overflow' is Read-Only property.");
		case "parent":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
		case "parentID":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
		case "shortcut":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'shortcut' is Read-Only property.");
		// 'split' can be read above through isSplit but is treated as read-only here.
		case "split":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'split' is Read-Only property.");
		case "text":
			setText(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "textDecoration":
			setTextDecoration(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "tooltip":
			setTooltip(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "top":
			setTop(aPropertyValue != null ? Integer.valueOf(aPropertyValue.toString().trim()) : null);
			return;
		case "type":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
		// 'visible' is readable in _getProperty but read-only here, unlike width below, which is
		// parsed the same way as height.
		case "visible":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
		case "width":
			//@ Writable = true
			setWidth(aPropertyValue != null ? Integer.valueOf(aPropertyValue.toString().trim()) : null);
			return;
		}
	}
}
