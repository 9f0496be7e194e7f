/*
 * Exposes a GuiShell to JavaScript using the same sequence as the session wrapper: trace,
 * checkToken, null check on mScriptObject, a privileged call under getSubject(), checkToken again,
 * then trace the result. Its two direct calls return primitives, the visibility flag and the
 * numeric shell id, which are unboxed rather than wrapped. The property switches turn these and
 * inherited values into strings. They accept writes only for backgroundColor and highlighted, and
 * pass unlisted names to PersonasGuiVComponentWrapper.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class PersonasGuiShellWrapper extends PersonasGuiVComponentWrapper
{

    public PersonasGuiShellWrapper(Object scriptObject, Object name)
    {
        super(scriptObject, name);
    }

    /**
     * Visibility comes from the shell's isPersonasVisible. The boolean cast unboxes the raw
     * action's Object, so a null result would throw NullPointerException.
     */
    public boolean isVisible()
    {
        traceExecution("JavaScript call: " + getClass().getName() + ".isVisible() started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        boolean retval = (boolean) Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                ((GuiShell) mScriptObject).isPersonasVisible(), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".isVisible() returns '" + retval + "'");
        return retval;
    }

    /**
     * The int cast unboxes the privileged result. The visible and shellId properties below reach
     * the shell through these two methods, so property reads also pass both token checks.
     */
    public int getShellId()
    {
        traceExecution("JavaScript call: " + getClass().getName() + ".getShellId() started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        int retval = (int) Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                ((GuiShell) mScriptObject).getShellId(), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getShellId() returns '" + retval + "'");
        return retval;
    }

    /**
     * Every readable value comes back as text. Booleans become "true" or "false", shellId becomes
     * its decimal string (7 becomes "7"), and backgroundColor goes through toString with null kept
     * as null.
     */
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument
    {
        switch(name)
        {
            case "backgroundColor":
                Object _backgroundColor = getBackgroundColor();
                return _backgroundColor != null ? _backgroundColor.toString() : null;
            case "clickable":
                return isClickable()?"true":"false";
            // contextMenuVisible and customStyle are refused both ways: reading throws here, and
            // writing throws in _setProperty.
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("getProperty(): The property '" + "contextMenuVisible" + "' is NOT Readable property.");
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property '" + "customStyle" + "' is NOT Readable property.");
            case "highlighted":
                return isHighlighted()?"true":"false";
            case "id":
                return getId();
            case "parent":
                throw new PersonasInvalidArgument("getProperty(): The property '" + "parent" + "' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
            case "shellId":
                return String.valueOf(getShellId());
            case "type":
                return getType();
            case "visible":
                return isVisible()?"true":"false";
            default:
                return super._getProperty(name);
        }
    }

    /**
     * Only backgroundColor and highlighted are writable. The other listed names throw
     * PersonasIllegalAccess, and unlisted names go to the superclass.
     */
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess
    {
        switch(name)
        {
            case "backgroundColor":
                // Any value is converted with toString, so a number or other object is stored in
                // its text form.
                setBackgroundColor(value != null ? value.toString() : null);
                return;
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "clickable" + "' is Read-Only property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "contextMenuVisible" + "' is Read-Only property.");
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "customStyle" + "' is Read-Only property.");
            case "highlighted":
                // Boolean.valueOf gives true only for "true" in any letter case. So "TRUE" sets
                // true, while "yes" or "1" sets false, and a null value is passed on as null.
                setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
                return;
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "id" + "' is Read-Only property.");
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "parent" + "' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "parentID" + "' is Read-Only property.");
            case "shellId":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "shellId" + "' is Read-Only property.");
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "type" + "' is Read-Only property.");
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "visible" + "' is Read-Only property.");
            default:
                super._setProperty(name, value);
        }
    }

}
