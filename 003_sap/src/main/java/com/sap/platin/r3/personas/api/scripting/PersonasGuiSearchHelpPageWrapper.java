/*
 * Reads a search-help page's properties by name for scripts and returns each one as a string. Each
 * listed name is mapped to a typed getter, and boolean results become "true" or "false". Names not
 * listed fall through to the parent wrapper. 'parent' is refused because its value is a component,
 * not text.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

public class PersonasGuiSearchHelpPageWrapper extends PersonasGuiVComponentWrapper {

    public PersonasGuiSearchHelpPageWrapper(Object aScriptObject, Object aToken) {
        super(aScriptObject, aToken);
    }

    protected String _getProperty(String aProperty) throws PersonasIllegalAccess, PersonasInvalidArgument {
        String retval = "";
        switch (aProperty) {
            case "backgroundColor":
                Object property = getBackgroundColor();
                // A missing background color stays null instead of becoming the text "null".
                retval = (property != null) ? property.toString() : null;
                break;
            case "clickable":
                retval = isClickable() ? "true" : "false";
                break;
            case "highlighted":
                retval = isHighlighted() ? "true" : "false";
                break;
            case "id":
                retval = getId();
                break;
            case "parent":
                throw new PersonasInvalidArgument("InvalidArgument - getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                retval = getParentID();
                break;
            case "tooltip":
                retval = null;
                break;
            case "type":
                retval = getType();
                break;
            case "visible":
                retval = isVisible() ? "true" : "false";
                break;
            default:
                // Unknown names go up the class chain, and whatever the parent returns or throws
                // reaches the caller unchanged.
                retval = super._getProperty(aProperty);
                break;
        }
        return retval;
    }

}
