/*
 * Exposes a text field's properties to scripts by name, reading and writing them as strings.
 * _getProperty turns each getter's result into text, and _setProperty converts the incoming value
 * into the type that each setter takes. Each of the two methods is a single switch on the property
 * name. Names not matched here fall through to the PersonasGuiTextFieldWrapper versions, so this
 * switch takes precedence for any name that both classes handle. Several names are refused with
 * PersonasIllegalAccess in one or both directions, and 'parent' cannot be read through this path.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

public class PersonasGuiCTextFieldWrapper extends PersonasGuiTextFieldWrapper {
	public PersonasGuiCTextFieldWrapper(Object obj, Object session) {
		super(obj, session);
	}

    /**
     * Returns the property as a string. For example, fontSize is turned into text with toString,
     * and height goes through String.valueOf, so a height of 20 reads back as "20". Names not
     * listed here are resolved by the parent class.
     */
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        switch (name) {
			// Getters that already return a String are passed back as they are, without the null
			// check used for object-valued properties.
			case "associatedLabel": {
				return getAssociatedLabel();
			}
			case "backgroundColor": {
				// Object-valued style properties are turned into text with toString. A null result
				// is returned as null rather than as the text "null".
				Object _backgroundColor = getBackgroundColor();
				return _backgroundColor != null ? _backgroundColor.toString() : null;
			}
			case "borderColor": {
				Object _borderColor = getBorderColor();
				return _borderColor != null ? _borderColor.toString() : null;
			}
			case "borderRadius": {
				Object _borderRadius = getBorderRadius();
				return _borderRadius != null ? _borderRadius.toString() : null;
			}
			case "borderStyle": {
				Object _borderStyle = getBorderStyle();
				return _borderStyle != null ? _borderStyle.toString() : null;
			}
			case "borderWidth": {
				Object _borderWidth = getBorderWidth();
				return _borderWidth != null ? _borderWidth.toString() : null;
			}
			case "clickable": {
				// Boolean flags come back as the lowercase text "true" or "false". Both values
				// parse back unchanged with Boolean.valueOf on the write side.
				return isClickable() ? "true" : "false";
			}
			// contextMenuVisible, customStyle and dataElement are refused for reading here, and
			// _setProperty refuses them too, so neither direction works for these names in this
			// wrapper.
			case "contextMenuVisible": {
				throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
			}
			case "customStyle": {
				throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
			}
			case "dataElement": {
				throw new PersonasIllegalAccess("getProperty(): The property 'dataElement' is NOT Readable property.");
			}
			case "disabledBackgroundColor": {
				// The disabled, hover and readonly colour variants below use the same toString
				// pattern, which keeps null as null.
				Object _disabledBackgroundColor = getDisabledBackgroundColor();
				return _disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null;
			}
			case "disabledBorderColor": {
				Object _disabledBorderColor = getDisabledBorderColor();
				return _disabledBorderColor != null ? _disabledBorderColor.toString() : null;
			}
			case "disabledFontColor": {
				Object _disabledFontColor = getDisabledFontColor();
				return _disabledFontColor != null ? _disabledFontColor.toString() : null;
			}
			case "enabled": {
				return isEnabled() ? "true" : "false";
			}
			case "fontColor": {
				Object _fontColor = getFontColor();
				return _fontColor != null ? _fontColor.toString() : null;
			}
			case "fontFamily": {
				Object _fontFamily = getFontFamily();
				return _fontFamily != null ? _fontFamily.toString() : null;
			}
			case "fontSize": {
				Object _fontSize = getFontSize();
				return _fontSize != null ? _fontSize.toString() : null;
			}
			case "fontStyle": {
				Object _fontStyle = getFontStyle();
				return _fontStyle != null ? _fontStyle.toString() : null;
			}
			case "fontWeight": {
				Object _fontWeight = getFontWeight();
				return _fontWeight != null ? _fontWeight.toString() : null;
			}
			case "height": {
				// Numeric geometry is converted with String.valueOf instead of the null check used
				// above. For example, a height of 20 becomes "20".
				return String.valueOf(getHeight());
			}
			case "highlighted": {
				return isHighlighted() ? "true" : "false";
			}
			case "historyDisabled": {
				return isHistoryDisabled() ? "true" : "false";
			}
			case "horizontalAlign": {
				Object _horizontalAlign = getHorizontalAlign();
				return _horizontalAlign != null ? _horizontalAlign.toString() : null;
			}
			case "hoverBackgroundColor": {
				Object _hoverBackgroundColor = getHoverBackgroundColor();
				return _hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null;
			}
			case "hoverBorderColor": {
				Object _hoverBorderColor = getHoverBorderColor();
				return _hoverBorderColor != null ? _hoverBorderColor.toString() : null;
			}
			case "hoverFontColor": {
				Object _hoverFontColor = getHoverFontColor();
				return _hoverFontColor != null ? _hoverFontColor.toString() : null;
			}
			// id and parentID can be read here, but _setProperty rejects both as read-only.
			case "id": {
				return getId();
			}
			case "left": {
				return String.valueOf(getLeft());
			}
			case "maxLength": {
				return String.valueOf(getMaxLength());
			}
			// new, onChange, onF4, showF4Help and showTypeAhead can be neither read here nor
			// written in _setProperty.
			case "new": {
				throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
			}
			case "numerical": {
				return isNumerical() ? "true" : "false";
			}
			case "onChange": {
				throw new PersonasIllegalAccess("getProperty(): The property 'onChange' is NOT Readable property.");
			}
			case "onF4": {
				throw new PersonasIllegalAccess("getProperty(): The property 'onF4' is NOT Readable property.");
			}
			// outputField, recommended, historyDisabled and visible can be read but not written
			// through _setProperty.
			case "outputField": {
				return isOutputField() ? "true" : "false";
			}
			case "parent": {
                // parent is refused with PersonasInvalidArgument rather than
                // PersonasIllegalAccess, because its value would be a GuiComponent, which this
                // string-returning method cannot carry. Use parentID to get its identifier as
                // text.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
			}
			case "parentID": {
				return getParentID();
			}
			case "readonlyBackgroundColor": {
				Object _readonlyBackgroundColor = getReadonlyBackgroundColor();
				return _readonlyBackgroundColor != null ? _readonlyBackgroundColor.toString() : null;
			}
			case "readonlyBorderColor": {
				Object _readonlyBorderColor = getReadonlyBorderColor();
				return _readonlyBorderColor != null ? _readonlyBorderColor.toString() : null;
			}
			case "readonlyFontColor": {
				Object _readonlyFontColor = getReadonlyFontColor();
				return _readonlyFontColor != null ? _readonlyFontColor.toString() : null;
			}
			case "recommended": {
				return isRecommended() ? "true" : "false";
			}
			case "showF4Help": {
				throw new PersonasIllegalAccess("getProperty(): The property 'showF4Help' is NOT Readable property.");
			}
			case "showTypeAhead": {
				throw new PersonasIllegalAccess("getProperty(): The property 'showTypeAhead' is NOT Readable property.");
			}
			case "text": {
				return getText();
			}
			case "textDecoration": {
				Object _textDecoration = getTextDecoration();
				return _textDecoration != null ? _textDecoration.toString() : null;
			}
			case "tooltip": {
				return getTooltip();
			}
			case "top": {
				return String.valueOf(getTop());
			}
			// type is answered here from the inherited getType, so the base class's switch is
			// never consulted for it.
			case "type": {
				return getType();
			}
			case "visible": {
				return isVisible() ? "true" : "false";
			}
			case "width": {
				return String.valueOf(getWidth());
			}
			default: {
                // Names not matched above go to PersonasGuiTextFieldWrapper, which decides whether
                // they can be read.
                return super._getProperty(name);
            }
        }
    }

    /**
     * Converts the script value to the type the setter takes and applies it, or throws
     * PersonasIllegalAccess for names that are read-only here. For every writable name, a null
     * value is passed on as null instead of being converted. Names not listed here go to the
     * parent class.
     */
    protected void _setProperty(String name, Object _value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        switch (name) {
			// associatedLabel, clickable and several other names that _getProperty returns are
			// rejected here, so scripts can read them but not write them.
			case "associatedLabel": {
				throw new PersonasIllegalAccess("setProperty(): The property 'associatedLabel' is Read-Only property.");
			}
			case "backgroundColor": {
				// String-valued properties take the value's toString, so a number 2 passed for
				// borderWidth arrives as the text "2".
				setBackgroundColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "borderColor": {
				setBorderColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "borderRadius": {
				setBorderRadius(_value != null ? _value.toString() : null);
		    	break;
			}
			case "borderStyle": {
				setBorderStyle(_value != null ? _value.toString() : null);
		    	break;
			}
			case "borderWidth": {
				setBorderWidth(_value != null ? _value.toString() : null);
		    	break;
			}
			case "clickable": {
				throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
			}
			case "contextMenuVisible": {
				throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
			}
			case "customStyle": {
				throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
			}
			case "dataElement": {
				throw new PersonasIllegalAccess("setProperty(): The property 'dataElement' is Read-Only property.");
			}
			case "disabledBackgroundColor": {
				setDisabledBackgroundColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "disabledBorderColor": {
				setDisabledBorderColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "disabledFontColor": {
				setDisabledFontColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "enabled": {
				// Booleans are parsed with Boolean.valueOf on the value's text, which gives true
				// only for "true" in any letter case. "yes", "1" and "" all set false.
				setEnabled(_value != null ? Boolean.valueOf(_value.toString()) : null);
		    	break;
			}
			case "fontColor": {
				setFontColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "fontFamily": {
				setFontFamily(_value != null ? _value.toString() : null);
		    	break;
			}
			case "fontSize": {
				setFontSize(_value != null ? _value.toString() : null);
		    	break;
			}
			case "fontStyle": {
				setFontStyle(_value != null ? _value.toString() : null);
		    	break;
			}
			case "fontWeight": {
				setFontWeight(_value != null ? _value.toString() : null);
		    	break;
			}
			case "height": {
				// Integers are parsed from the trimmed text, so " 30 " sets 30. Text such as
				// "30px" or "4.5" makes Integer.valueOf throw NumberFormatException, which is not
				// one of the declared Personas exceptions.
				setHeight(_value != null ? Integer.valueOf(_value.toString().trim()) : null);
		    	break;
			}
			case "highlighted": {
				setHighlighted(_value != null ? Boolean.valueOf(_value.toString()) : null);
		    	break;
			}
			case "historyDisabled": {
				throw new PersonasIllegalAccess("setProperty(): The property 'historyDisabled' is Read-Only property.");
			}
			case "horizontalAlign": {
				setHorizontalAlign(_value != null ? _value.toString() : null);
		    	break;
			}
			case "hoverBackgroundColor": {
				setHoverBackgroundColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "hoverBorderColor": {
				setHoverBorderColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "hoverFontColor": {
				setHoverFontColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "id": {
				throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
			}
			case "left": {
				setLeft(_value != null ? Integer.valueOf(_value.toString().trim()) : null);
		    	break;
			}
			case "maxLength": {
				// maxLength uses the same trimmed integer parsing as the geometry values, so "10"
				// sets a limit of 10.
				setMaxLength(_value != null ? Integer.valueOf(_value.toString().trim()) : null);
		    	break;
			}
			case "new": {
				throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
			}
			case "numerical": {
				// numerical goes through the same Boolean.valueOf parsing as enabled and
				// highlighted, so any text other than "true" in any case turns it off.
				setNumerical(_value != null ? Boolean.valueOf(_value.toString()) : null);
		    	break;
			}
			case "onChange": {
				throw new PersonasIllegalAccess("setProperty(): The property 'onChange' is Read-Only property.");
			}
			case "onF4": {
				throw new PersonasIllegalAccess("setProperty(): The property 'onF4' is Read-Only property.");
			}
			case "outputField": {
				throw new PersonasIllegalAccess("setProperty(): The property 'outputField' is Read-Only property.");
			}
			case "parent": {
				throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
			}
			case "parentID": {
				throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
			}
			case "readonlyBackgroundColor": {
				// The readonly colour variants follow the same toString-or-null conversion as the
				// other colour properties.
				setReadonlyBackgroundColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "readonlyBorderColor": {
				setReadonlyBorderColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "readonlyFontColor": {
				setReadonlyFontColor(_value != null ? _value.toString() : null);
		    	break;
			}
			case "recommended": {
				throw new PersonasIllegalAccess("setProperty(): The property 'recommended' is Read-Only property.");
			}
			case "showF4Help": {
				throw new PersonasIllegalAccess("setProperty(): The property 'showF4Help' is Read-Only property.");
			}
			case "showTypeAhead": {
				throw new PersonasIllegalAccess("setProperty(): The property 'showTypeAhead' is Read-Only property.");
			}
			case "text": {
				// text takes the value's toString, so passing the number 5 sets the field's text
				// to "5".
				setText(_value != null ? _value.toString() : null);
		    	break;
			}
			case "textDecoration": {
				setTextDecoration(_value != null ? _value.toString() : null);
		    	break;
			}
			case "tooltip": {
				setTooltip(_value != null ? _value.toString() : null);
		    	break;
			}
			case "top": {
				setTop(_value != null ? Integer.valueOf(_value.toString().trim()) : null);
		    	break;
			}
			case "type": {
				// type is rejected here before the base class's switch is reached. The base switch
				// also rejects it, with the same message.
				throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
			}
			case "visible": {
				// visible can be read above but is rejected here, so this method cannot change
				// visibility.
				throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
			}
			case "width": {
				// width, like left, top and height, goes through trimmed Integer.valueOf, so "
				// 120" sets 120.
				setWidth(_value != null ? Integer.valueOf(_value.toString().trim()) : null);
		    	break;
			}
			default: {
                // Names not listed here are handed to PersonasGuiTextFieldWrapper, which decides
                // how they are handled.
                super._setProperty(name, _value);
                break;
            }
		}
	}
}
