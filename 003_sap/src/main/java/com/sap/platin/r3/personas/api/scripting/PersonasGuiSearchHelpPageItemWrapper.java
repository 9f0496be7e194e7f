package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

/**
 * This wrapper object is providing a scriptable API
 * for interacting with a Personas search help page item.
 */
public class PersonasGuiSearchHelpPageItemWrapper extends PersonasGuiVComponentWrapper {

    public PersonasGuiSearchHelpPageItemWrapper(Object obj, Object session) {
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
        // Only these names are answered here; everything else goes to
        // PersonasGuiVComponentWrapper.
        switch (name) {
            case "backgroundColor": {
                Object _backgroundColor = getBackgroundColor();
                return _backgroundColor != null ? _backgroundColor.toString() : null;
            }
            case "clickable":
                return isClickable() ? "true" : "false";
            case "highlighted":
                return isHighlighted() ? "true" : "false";
            case "id":
                return getId();
            case "parent":
                // This message carries an extra "InvalidArgument - " prefix that the other
                // wrappers' messages for "parent" do not have.
                throw new PersonasInvalidArgument("InvalidArgument - getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
            case "tooltip":
                // The tooltip is always read back as null here, and no getter is called.
                return null;
            case "type":
                return getType();
            case "visible":
                return isVisible() ? "true" : "false";
            default:
                return super._getProperty(name);
        }
    } // _getProperty

} // class
