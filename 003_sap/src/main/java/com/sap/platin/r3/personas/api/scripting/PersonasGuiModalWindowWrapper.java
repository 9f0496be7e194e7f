/*
 * Exposes a modal window to Personas scripts. The close method runs in a fixed order: it traces
 * the start, calls checkToken, rejects a cleared mScriptObject, closes the GuiModalWindow inside
 * Subject.doAsPrivileged, and then calls checkToken again. _getProperty and _setProperty map
 * property names given as strings to getters, setters or exceptions, and pass any name they do not
 * match to PersonasGuiFrameWindowWrapper. Values cross this boundary as text, and a null result
 * stays null instead of becoming the string "null".
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiModalWindow;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class PersonasGuiModalWindowWrapper extends PersonasGuiFrameWindowWrapper
{
    /**
     * Both arguments go unchanged to the superclass. close casts mScriptObject to GuiModalWindow,
     * so _scriptObject is expected to be of that type.
     */
    public PersonasGuiModalWindowWrapper(Object _scriptObject, Object _personasExecutor)
    {
        super(_scriptObject, _personasExecutor);
    }

    public void close()
    {
        // The start is traced before the token check, so a call that fails the check still leaves
        // a start entry.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".close(        ) started");
        
        //Check the context before execution of the method
        checkToken();
        
        // A null mScriptObject means the wrapper is no longer usable. Failing here with a named
        // RuntimeException keeps the cast below from throwing a bare NullPointerException inside
        // the privileged block.
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        
        // The null AccessControlContext makes doAsPrivileged run the close with a fresh context.
        // That context combines the subject from getSubject with the action's own protection
        // domain, and ignores the calling stack.
        Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Void>) () -> {
        ((GuiModalWindow)mScriptObject).close();
		// PrivilegedAction<Void> must still return a value, and null is the only valid Void.
		return null;
		}, null );
		
        //Check the context after execution of the method
        checkToken();
    }
    
    /**
     * Reads a property by name and returns it as text. For example, "title" returns getTitle()
     * directly. Event names such as onLoad are refused in both directions: here as not readable,
     * and in _setProperty as read-only.
     */
    protected String _getProperty(String _name) throws PersonasIllegalAccess, PersonasInvalidArgument
    {
        switch (_name)
        {
            case "backgroundColor":
                Object _backgroundColor = getBackgroundColor();
                // The toString call is guarded, so a missing color yields null rather than the
                // text "null".
                return (_backgroundColor != null ? _backgroundColor.toString() : null);
                
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
                
            case "id":
                return getId();
                
            case "onAfterRefresh":
                throw new PersonasIllegalAccess("getProperty(): The property 'onAfterRefresh' is NOT Readable property.");
                
            case "onBeforeRefresh":
                throw new PersonasIllegalAccess("getProperty(): The property 'onBeforeRefresh' is NOT Readable property.");
                
            case "onCloseButtonClick":
                throw new PersonasIllegalAccess("getProperty(): The property 'onCloseButtonClick' is NOT Readable property.");
                
            case "onEnter":
                throw new PersonasIllegalAccess("getProperty(): The property 'onEnter' is NOT Readable property.");
                
            case "onLoad":
                throw new PersonasIllegalAccess("getProperty(): The property 'onLoad' is NOT Readable property.");
                
            case "parent":
                // parent and systemFocus hold component objects, not text. They therefore get
                // PersonasInvalidArgument, while unreadable event properties get
                // PersonasIllegalAccess.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
                
            case "parentID":
                return getParentID();
                
            case "systemFocus":
                throw new PersonasInvalidArgument("getProperty(): The property 'systemFocus' has a return type of 'GuiVComponent' which is not supported by the getProperty function.");
                
            case "title":
                return getTitle();
                
            case "type":
                return getType();
                
            default :
                return super._getProperty(_name);
        }
    }
    
    /**
     * backgroundColor is the only property this class writes; every other matched name throws. The
     * value is turned into text with toString, so an Integer 255 arrives as "255".
     */
    protected void _setProperty(String _name, Object _value) throws PersonasInvalidArgument, PersonasIllegalAccess
    {
        switch (_name)
        {
            case "backgroundColor":
                setBackgroundColor(_value != null ? _value.toString() : null);
                break;

            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
                
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
                
            case "onAfterRefresh":
                throw new PersonasIllegalAccess("setProperty(): The property 'onAfterRefresh' is Read-Only property.");
                
            case "onBeforeRefresh":
                throw new PersonasIllegalAccess("setProperty(): The property 'onBeforeRefresh' is Read-Only property.");
                
            case "onCloseButtonClick":
                throw new PersonasIllegalAccess("setProperty(): The property 'onCloseButtonClick' is Read-Only property.");
                
            case "onEnter":
                throw new PersonasIllegalAccess("setProperty(): The property 'onEnter' is Read-Only property.");
                
            case "onLoad":
                throw new PersonasIllegalAccess("setProperty(): The property 'onLoad' is Read-Only property.");
                
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
                
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
                
            case "systemFocus":
                throw new PersonasIllegalAccess("setProperty(): The property 'systemFocus' is Read-Only property.");
                
            case "title":
                throw new PersonasIllegalAccess("setProperty(): The property 'title' is Read-Only property.");
                
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");

            // This is the last label, so the missing break cannot fall into another case.
            default :
                super._setProperty(_name, _value);
        }
    }
    
}
