package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

/**
 * Wrapper class for a GuiGOSShell component.
 */
public class PersonasGuiGOSShellWrapper extends PersonasGuiContainerShellWrapper {
    /**
     * Constructor
     * @param scriptObj the GuiGOSShell object itself.
     * @param engineToken the session object the wrapped component belongs to.
     */
    public PersonasGuiGOSShellWrapper(Object scriptObj, Object engineToken) {
        super(scriptObj, engineToken);
    }

    /**
     * Overrides _getProperty to provide a wrapped access to the script object.
     * @param _name the property name.
     * @return the property value as a String.
     * @throws PersonasIllegalAccess if the property is not readable.
     * @throws PersonasInvalidArgument if the property type is not supported by getProperty.
     */
    protected String _getProperty(String _name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        // Each case maps a property name to its getter; names not listed here fall through to the
        // superclass, so a name added here hides any superclass handling of the same name.
        switch (_name) {
            case "backgroundColor":
                Object ret_backgroundColor = getBackgroundColor();
                // A null color stays null rather than becoming the text "null".
                return ret_backgroundColor == null ? null : ret_backgroundColor.toString();
            case "clickable":
                // Booleans are returned as the lowercase strings "true" or "false" so script
                // callers get a fixed text form.
                return isClickable() ? "true" : "false";
            case "contextMenuVisible":
                // These properties can be set in neither direction here: reading throws, and the
                // setter below also refuses them.
                throw new PersonasIllegalAccess(
                        "getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            case "customStyle":
                throw new PersonasIllegalAccess(
                        "getProperty(): The property 'customStyle' is NOT Readable property.");
            case "highlighted":
                return isHighlighted() ? "true" : "false";
            case "id":
                return getId();
            case "parent":
                // Only string-convertible values can be returned; a component reference has no
                // string form, so the id is offered through "parentID" instead.
                throw new PersonasInvalidArgument(
                        "getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
            case "shellId":
                // String.valueOf keeps this working whatever type the shell id getter returns,
                // e.g. an int 3 becomes "3".
                return String.valueOf(getShellId());
            case "type":
                return getType();
            case "visible":
                return isVisible() ? "true" : "false";
            default:
                // If the requested property is in the superclass, return it from there
                return super._getProperty(_name);
        }
    }

    /**
     * Overrides _setProperty to provide a wrapped access to the script object.
     * @param _name the property name.
     * @param _value the property new value.
     * @throws PersonasInvalidArgument if the superclass rejects the property or value.
     * @throws PersonasIllegalAccess if the property is read-only.
     */
    protected void _setProperty(String _name, Object _value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        // Only "backgroundColor" and "highlighted" are writable at this level; every other listed
        // name throws before the superclass is consulted.
        switch (_name) {
            case "backgroundColor":
                // Any value type is accepted and converted with toString; null is passed through
                // unchanged.
                setBackgroundColor(_value == null ? null : _value.toString());
                return;
            case "clickable":
                throw new PersonasIllegalAccess(
                        "setProperty(): The property 'clickable' is Read-Only property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess(
                        "setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "customStyle":
                throw new PersonasIllegalAccess(
                        "setProperty(): The property 'customStyle' is Read-Only property.");
            case "highlighted":
                // Boolean.valueOf on the text gives true only for "true" in any letter case, so
                // "yes" or "1" sets false; null passes through as null.
                setHighlighted(_value == null ? null : Boolean.valueOf(_value.toString()));
                return;
            case "id":
                throw new PersonasIllegalAccess(
                        "setProperty(): The property 'id' is Read-Only property.");
            case "parent":
                throw new PersonasIllegalAccess(
                        "setProperty(): The property 'parent' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess(
                        "setProperty(): The property 'parentID' is Read-Only property.");
            case "shellId":
                throw new PersonasIllegalAccess(
                        "setProperty(): The property 'shellId' is Read-Only property.");
            case "type":
                throw new PersonasIllegalAccess(
                        "setProperty(): The property 'type' is Read-Only property.");
            case "visible":
                throw new PersonasIllegalAccess(
                        "setProperty(): The property 'visible' is Read-Only property.");
            default:
                // If the requested property is in the superclass, set it from there
                super._setProperty(_name, _value);
        }
    }
}
