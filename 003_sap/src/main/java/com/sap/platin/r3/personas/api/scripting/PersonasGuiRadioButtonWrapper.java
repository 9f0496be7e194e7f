/*
 * Exposes a radio button's properties to scripts by name. _getProperty maps each known name to a
 * getter and turns the result into a string, while _setProperty converts the incoming Object to
 * the type the matching setter takes. Object results keep null as null, booleans become the
 * literals "true" or "false", and int results go through String.valueOf. Some names are refused
 * with PersonasIllegalAccess; for reads, "parent" is refused with PersonasInvalidArgument instead.
 * Any name not listed in a switch falls through to the PersonasGuiToggleControlWrapper
 * implementation of the same method.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

/**
 * This wrapper object is providing a scriptable API
 * for interacting with a Personas radio button.
 */
public class PersonasGuiRadioButtonWrapper extends PersonasGuiToggleControlWrapper {

    /**
     * Hands the wrapped object and the session straight to the superclass; this class keeps no
     * state of its own.
     */
    public PersonasGuiRadioButtonWrapper(Object obj, Object session) {
        super(obj, session);
    }

    // ===== script object property functions =====

    /**
     * Get property. This will get properties from this.
     *
     * @param name
     * @return the property value
     * @throws PersonasIllegalAccess
     * @throws PersonasInvalidArgument
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        // Switching on a String throws NullPointerException when name is null, before any case or
        // the superclass fallback is reached.
        switch (name) {
            case "associatedLabel":
                return getAssociatedLabel();
            // A null color comes back as null rather than the text "null", so scripts can tell an
            // unset value from a set one.
            case "backgroundColor": {
                Object _backgroundColor = getBackgroundColor();
                return _backgroundColor != null ? _backgroundColor.toString() : null;
            }
            case "clickable":
                // Boolean getters are spelled out as literals, so a selected button reads as the
                // string "true", not a Boolean.
                return isClickable() ? "true" : "false";
            // contextMenuVisible, customStyle, dataElement, groupId, new and onSelect are refused
            // here and again in _setProperty, so neither direction ever reaches the superclass for
            // these names.
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "dataElement":
                throw new PersonasIllegalAccess("getProperty(): The property 'dataElement' is NOT Readable property.");
            case "disabledBackgroundColor": {
                Object _disabledBackgroundColor = getDisabledBackgroundColor();
                return _disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null;
            }
            case "disabledFontColor": {
                Object _disabledFontColor = getDisabledFontColor();
                return _disabledFontColor != null ? _disabledFontColor.toString() : null;
            }
            case "enabled":
                return isEnabled() ? "true" : "false";
            case "flushing":
                return isFlushing() ? "true" : "false";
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
            case "groupId":
                throw new PersonasIllegalAccess("getProperty(): The property 'groupId' is NOT Readable property.");
            case "hasIcon":
                return isHasIcon() ? "true" : "false";
            case "height":
                // int values are turned into decimal text, e.g. a height of 25 returns "25".
                return String.valueOf(getHeight());
            case "highlighted":
                return isHighlighted() ? "true" : "false";
            case "horizontalAlign": {
                Object _horizontalAlign = getHorizontalAlign();
                return _horizontalAlign != null ? _horizontalAlign.toString() : null;
            }
            case "hoverBackgroundColor": {
                Object _hoverBackgroundColor = getHoverBackgroundColor();
                return _hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null;
            }
            case "hoverFontColor": {
                Object _hoverFontColor = getHoverFontColor();
                return _hoverFontColor != null ? _hoverFontColor.toString() : null;
            }
            case "iconId":
                return getIconId();
            case "iconUrl":
                return getIconUrl();
            case "id":
                return getId();
            case "inputElementFirst":
                return isInputElementFirst() ? "true" : "false";
            case "left":
                return String.valueOf(getLeft());
            case "new":
                throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
            case "onSelect":
                throw new PersonasIllegalAccess("getProperty(): The property 'onSelect' is NOT Readable property.");
            case "parent":
                // This case throws PersonasInvalidArgument rather than PersonasIllegalAccess,
                // because the value is a component that has no string form; a script that catches
                // only one of the two types will miss the other.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
            case "selected":
                return isSelected() ? "true" : "false";
            case "text":
                return getText();
            case "textDecoration": {
                Object _textDecoration = getTextDecoration();
                return _textDecoration != null ? _textDecoration.toString() : null;
            }
            case "tooltip":
                return getTooltip();
            case "top":
                return String.valueOf(getTop());
            case "type":
                return getType();
            case "visible":
                return isVisible() ? "true" : "false";
            case "width":
                return String.valueOf(getWidth());
            // Names this class does not list are resolved by the toggle-control superclass, which
            // may still accept or reject them.
            default:
                return super._getProperty(name);
        }
    } // _getProperty

    /**
     * Set property. This will set properties for this.
     *
     * @param name
     * @param value
     * @throws PersonasInvalidArgument
     * @throws PersonasIllegalAccess
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        // Each writable name converts value itself; a null value is passed on as null instead of
        // being converted.
        switch (name) {
            case "associatedLabel":
                // associatedLabel can be read above but is refused on write.
                throw new PersonasIllegalAccess("setProperty(): The property 'associatedLabel' is Read-Only property.");
            case "backgroundColor":
                // Any non-null value is passed as its toString() form, e.g. the number 5 is set as
                // "5".
                setBackgroundColor((value != null ? value.toString() : null));
                break;
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            case "dataElement":
                throw new PersonasIllegalAccess("setProperty(): The property 'dataElement' is Read-Only property.");
            case "disabledBackgroundColor":
                setDisabledBackgroundColor((value != null ? value.toString() : null));
                break;
            case "disabledFontColor":
                setDisabledFontColor((value != null ? value.toString() : null));
                break;
            case "enabled":
                // Boolean.valueOf(String) yields true only for "true" in any letter case, so "yes"
                // or "1" sets enabled to false.
                setEnabled((value != null ? Boolean.valueOf(value.toString()) : null));
                break;
            case "flushing":
                throw new PersonasIllegalAccess("setProperty(): The property 'flushing' is Read-Only property.");
            case "fontColor":
                setFontColor((value != null ? value.toString() : null));
                break;
            case "fontFamily":
                setFontFamily((value != null ? value.toString() : null));
                break;
            case "fontSize":
                setFontSize((value != null ? value.toString() : null));
                break;
            case "fontStyle":
                setFontStyle((value != null ? value.toString() : null));
                break;
            case "fontWeight":
                setFontWeight((value != null ? value.toString() : null));
                break;
            case "groupId":
                throw new PersonasIllegalAccess("setProperty(): The property 'groupId' is Read-Only property.");
            case "hasIcon":
                throw new PersonasIllegalAccess("setProperty(): The property 'hasIcon' is Read-Only property.");
            case "height":
                // The text is trimmed before parsing, so " 12 " sets 12. Text such as "12px" or
                // "1.5" makes Integer.valueOf throw NumberFormatException, which propagates
                // unchecked and is not turned into PersonasInvalidArgument.
                setHeight((value != null ? Integer.valueOf(value.toString().trim()) : null));
                break;
            case "highlighted":
                setHighlighted((value != null ? Boolean.valueOf(value.toString()) : null));
                break;
            case "horizontalAlign":
                setHorizontalAlign((value != null ? value.toString() : null));
                break;
            case "hoverBackgroundColor":
                setHoverBackgroundColor((value != null ? value.toString() : null));
                break;
            case "hoverFontColor":
                setHoverFontColor((value != null ? value.toString() : null));
                break;
            case "iconId":
                setIconId((value != null ? value.toString() : null));
                break;
            case "iconUrl":
                setIconUrl((value != null ? value.toString() : null));
                break;
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "inputElementFirst":
                throw new PersonasIllegalAccess("setProperty(): The property 'inputElementFirst' is Read-Only property.");
            case "left":
                setLeft((value != null ? Integer.valueOf(value.toString().trim()) : null));
                break;
            case "new":
                throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
            case "onSelect":
                throw new PersonasIllegalAccess("setProperty(): The property 'onSelect' is Read-Only property.");
            case "parent":
                // parent and parentID describe where the button sits and are refused on write.
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "selected":
                // selected is parsed the same way as enabled, so any text other than a
                // case-insensitive "true" clears the selection.
                setSelected((value != null ? Boolean.valueOf(value.toString()) : null));
                break;
            case "text":
                setText((value != null ? value.toString() : null));
                break;
            case "textDecoration":
                setTextDecoration((value != null ? value.toString() : null));
                break;
            case "tooltip":
                setTooltip((value != null ? value.toString() : null));
                break;
            case "top":
                setTop((value != null ? Integer.valueOf(value.toString().trim()) : null));
                break;
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            // visible can be read above but is refused on write, unlike enabled and highlighted.
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            case "width":
                // width is parsed like height, left and top, so the same trimming and
                // NumberFormatException rules apply.
                setWidth((value != null ? Integer.valueOf(value.toString().trim()) : null));
                break;
            // Names not listed here are handed to the toggle-control superclass.
            default:
                super._setProperty(name, value);
        }
    } // _setProperty

} // class
