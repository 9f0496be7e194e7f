/*
 * Exposes a scroll container's properties to scripts by name, with the same conversions as the
 * other Personas wrappers. _getProperty returns Object values via toString (null kept as null),
 * booleans as "true" or "false" and ints via String.valueOf. _setProperty parses ints from trimmed
 * text, parses booleans with Boolean.valueOf and passes other values as strings. Listed names that
 * cannot be read or written throw PersonasIllegalAccess, reading "parent" throws
 * PersonasInvalidArgument, and unlisted names are handled by PersonasGuiSimpleContainerWrapper.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

/**
 * This wrapper object is providing a scriptable API
 * for interacting with a Personas scroll container.
 */
public class PersonasGuiScrollContainerWrapper extends PersonasGuiSimpleContainerWrapper {

    /**
     * Forwards both arguments unchanged to the simple-container superclass.
     */
    public PersonasGuiScrollContainerWrapper(Object obj, Object session) {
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
        // A null name makes this String switch throw NullPointerException.
        switch (name) {
            case "backgroundColor": {
                Object _backgroundColor = getBackgroundColor();
                return _backgroundColor != null ? _backgroundColor.toString() : null;
            }
            // The background layout properties are readable as strings here and writable below,
            // each one mapped to its own getter and setter.
            case "backgroundHorizontalAlign": {
                Object _backgroundHorizontalAlign = getBackgroundHorizontalAlign();
                return _backgroundHorizontalAlign != null ? _backgroundHorizontalAlign.toString() : null;
            }
            case "backgroundImage": {
                Object _backgroundImage = getBackgroundImage();
                return _backgroundImage != null ? _backgroundImage.toString() : null;
            }
            case "backgroundRepeat": {
                Object _backgroundRepeat = getBackgroundRepeat();
                return _backgroundRepeat != null ? _backgroundRepeat.toString() : null;
            }
            case "backgroundStretch": {
                Object _backgroundStretch = getBackgroundStretch();
                return _backgroundStretch != null ? _backgroundStretch.toString() : null;
            }
            case "backgroundVerticalAlign": {
                Object _backgroundVerticalAlign = getBackgroundVerticalAlign();
                return _backgroundVerticalAlign != null ? _backgroundVerticalAlign.toString() : null;
            }
            case "clickable":
                return isClickable() ? "true" : "false";
            // contextMenuVisible, create and customStyle are refused here and also in
            // _setProperty, so they cannot be used in either direction from this class.
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            case "create":
                throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "height":
                // An int such as a height of 300 returns as "300".
                return String.valueOf(getHeight());
            case "highlighted":
                return isHighlighted() ? "true" : "false";
            case "id":
                return getId();
            case "left":
                return String.valueOf(getLeft());
            case "parent":
                // Reading parent throws PersonasInvalidArgument because a component result has no
                // string form; writing it throws PersonasIllegalAccess instead.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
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
            // Unlisted names go to the simple-container superclass.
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
        // A null value is passed to the setter as null; otherwise it is converted for the target
        // type.
        switch (name) {
            case "backgroundColor":
                // Non-null values are set as their toString() form, e.g. a value of 0 becomes "0".
                setBackgroundColor((value != null ? value.toString() : null));
                break;
            case "backgroundHorizontalAlign":
                setBackgroundHorizontalAlign((value != null ? value.toString() : null));
                break;
            case "backgroundImage":
                setBackgroundImage((value != null ? value.toString() : null));
                break;
            case "backgroundRepeat":
                setBackgroundRepeat((value != null ? value.toString() : null));
                break;
            case "backgroundStretch":
                setBackgroundStretch((value != null ? value.toString() : null));
                break;
            case "backgroundVerticalAlign":
                setBackgroundVerticalAlign((value != null ? value.toString() : null));
                break;
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "create":
                throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            case "height":
                // Trimmed text is parsed as an int, so "  40" sets 40, while "40px" throws an
                // unchecked NumberFormatException.
                setHeight((value != null ? Integer.valueOf(value.toString().trim()) : null));
                break;
            case "highlighted":
                // Only a case-insensitive "true" sets highlighting; any other text clears it.
                setHighlighted((value != null ? Boolean.valueOf(value.toString()) : null));
                break;
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "left":
                setLeft((value != null ? Integer.valueOf(value.toString().trim()) : null));
                break;
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "tooltip":
                setTooltip((value != null ? value.toString() : null));
                break;
            case "top":
                setTop((value != null ? Integer.valueOf(value.toString().trim()) : null));
                break;
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            // visible is readable above but refused on write.
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            case "width":
                setWidth((value != null ? Integer.valueOf(value.toString().trim()) : null));
                break;
            // Names not listed here are handed to the simple-container superclass.
            default:
                super._setProperty(name, value);
        }
    } // _setProperty

} // class
