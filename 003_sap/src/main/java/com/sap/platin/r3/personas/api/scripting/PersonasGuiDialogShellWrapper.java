/*
 * Gives scripts string-based access to the properties of a dialog shell. _getProperty turns
 * readable values into text, with booleans as "true" or "false", and rejects names that cannot be
 * read; _setProperty converts incoming values for the writable properties and throws
 * PersonasIllegalAccess for read-only ones. Any other name is passed to the container-shell
 * wrapper this class extends.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

/**
 * Adds nothing beyond the two property overrides; all other behavior comes from the
 * container-shell wrapper.
 */
public class PersonasGuiDialogShellWrapper extends PersonasGuiContainerShellWrapper {

    /**
     * Constructs a new <code>PersonasGuiDialogShellWrapper</code> for an <code>GuiDialogShell</code> script object.
     *
     * @param scriptObj
     *            the script object
     * @param session
     *            the session
     */
    public PersonasGuiDialogShellWrapper(final Object scriptObj, final Object session) {
        super(scriptObj, session);
    }

    // --------------------------------------------
    // Properties getter/setter methods
    // --------------------------------------------

    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {

        // Names are compared exactly; a name not listed here is left for the superclass to
        // resolve.
        switch (name) {
            case "backgroundColor":
                Object _backgroundColor = getBackgroundColor();
                // A missing background color is returned as null rather than as the text "null".
                return (_backgroundColor != null) ? _backgroundColor.toString() : null;
            case "clickable":
                return isClickable() ? "true" : "false";
            case "contextMenuVisible":
                // contextMenuVisible and customStyle are refused by both overrides, so neither can
                // be read or written through them.
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "highlighted":
                return isHighlighted() ? "true" : "false";
            case "id":
                return getId();
            case "parent":
                // parent is refused with PersonasInvalidArgument, not PersonasIllegalAccess,
                // because its value is a component that cannot be returned as text.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
            case "shellId":
                // The shell id is rendered with String.valueOf, so an id of 3 comes back as "3".
                return String.valueOf(getShellId());
            case "type":
                return getType();
            case "visible":
                return isVisible() ? "true" : "false";
            default:
                return super._getProperty(name);
        }
    }

    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        // Only backgroundColor and highlighted are writable here; every other listed name throws
        // before anything changes.
        switch (name) {
            case "backgroundColor":
                setBackgroundColor((value != null) ? value.toString() : null);
                break;
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            case "highlighted":
                // Boolean.valueOf gives true only for "true" in any letter case, so "TRUE" turns
                // highlighting on and "1" turns it off.
                setHighlighted((value != null) ? Boolean.valueOf(value.toString()) : null);
                break;
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "shellId":
                throw new PersonasIllegalAccess("setProperty(): The property 'shellId' is Read-Only property.");
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            default:
                // Names not listed here are handed to the superclass unchanged.
                super._setProperty(name, value);
                break;
        }
    }

}
