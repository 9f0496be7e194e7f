/*
 * Maps string property names of a toolbar separator onto getters and setters that this wrapper
 * does not define and so inherits. _getProperty returns values as strings and _setProperty
 * converts incoming values before calling a setter. Names outside the handled set go to the
 * superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

/**
 * Wrapper for scriptable object in PersonasManager
 *
 */
public class PersonasGuiToolBarSeparatorWrapper extends PersonasGuiVComponentWrapper{
    
    // constructor
    public PersonasGuiToolBarSeparatorWrapper(Object obj, Object session) { 
        // The wrapped object and session are handed to the superclass unchanged.
        super(obj, session); 
    }

    /**
     * Booleans are returned as "true" or "false" and object-typed values via toString, with null
     * returned as null.
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        
        switch(name) {
        
            // Background colour is one of only two settable names; the other is highlighted.
            case "backgroundColor":
            {
                Object _backgroundColor = getBackgroundColor();
                return _backgroundColor != null ? _backgroundColor.toString() : null;
            }
            case "clickable":
                return isClickable() ? "true":"false";

            // Write-only names throw PersonasIllegalAccess on read.
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            
            case "highlighted":
                return isHighlighted() ? "true":"false";

            case "id":
                return getId();
            
            case "new":
                throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
            
            case "parent":
                // Parent holds a component, which cannot be returned as a string, so this throws
                // PersonasInvalidArgument instead.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            
            case "parentID":
                return getParentID();
            
            case "type":
                return getType();
            
            case "visible":
                return isVisible() ? "true":"false";

            default:
                // Names not matched above are resolved by the superclass.
                return super._getProperty(name);
        }
    }

    /**
     * Besides background colour and highlighted, every name listed below is rejected as read-only.
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        
        switch(name) {
        
            case "backgroundColor":
                setBackgroundColor(value!=null ? value.toString() : null);
                return;
                
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
                
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
                
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
                
            case "highlighted":
                // Boolean.valueOf accepts only "true" in any letter case; for example "on" sets
                // highlighted to false.
                setHighlighted(value!=null ? Boolean.valueOf(value.toString()) : null);
                return;
                
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
                
            case "new":
                throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
                
            case "parent":
                // Parent can be neither read as a string nor written here.
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
                
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
                
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
                
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
                
            default:
                // Unmatched names go to the superclass setter.
                super._setProperty(name,value);
                return;
        }
    }


}
