/*
 * Exposes a GuiSession to JavaScript callers. Each public method reads at most its first argument
 * as a string, traces the call and calls checkToken. It then rejects a cleared mScriptObject and
 * runs the session call inside Subject.doAsPrivileged under getSubject(). Finally it calls
 * checkToken again and traces the result before returning it. Object results pass through wrap
 * before being returned, while the boolean result and the void calls do not. _getProperty and
 * _setProperty add string-based property access: only id, parentID and type can be read as text,
 * object-valued properties are refused, every listed session property is read-only, and any other
 * name goes to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.session.GuiSession;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * The session lives in mScriptObject, inherited from PersonasGuiComponentWrapper. Every method
 * casts it to GuiSession, so the wrapper must be built around a GuiSession or each call fails with
 * ClassCastException.
 */
public class PersonasGuiSessionWrapper extends PersonasGuiComponentWrapper
{

    /**
     * Both arguments go unchanged to the superclass constructor, and nothing here checks that
     * scriptObject is a GuiSession.
     */
    public PersonasGuiSessionWrapper(Object scriptObject, Object name)
    {
        super(scriptObject, name);
    }

    /**
     * Shows the sequence every method in this class repeats: trace the start, checkToken, null
     * check, privileged session call, checkToken again, then trace the returned value. The second
     * checkToken runs only after the session call has completed.
     */
    public Object getActiveWindow()
    {
        traceExecution("JavaScript call: " + getClass().getName() + ".getActiveWindow() started");
        checkToken();
        // A null mScriptObject means the wrapper can no longer be used. The check follows the
        // first checkToken, so whatever checkToken raises comes before this invalid-object error.
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        // With a null AccessControlContext, doAsPrivileged runs the lambda as getSubject() in a
        // fresh, empty access-control context instead of the calling script's context. The raw
        // PrivilegedAction yields Object, so the wrapped result needs no cast.
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                wrap(((GuiSession) mScriptObject).getActiveWindow()), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getActiveWindow() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same sequence as getActiveWindow; the session's constants object is wrapped before it is
     * returned.
     */
    public Object getConstants()
    {
        traceExecution("JavaScript call: " + getClass().getName() + ".getConstants() started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                wrap(((GuiSession) mScriptObject).getConstants()), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getConstants() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same sequence as getActiveWindow, returning the wrapped session info object.
     */
    public Object getInfo()
    {
        traceExecution("JavaScript call: " + getClass().getName() + ".getInfo() started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                wrap(((GuiSession) mScriptObject).getInfo()), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getInfo() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same sequence as getActiveWindow, returning the wrapped utils object.
     */
    public Object getUtils()
    {
        traceExecution("JavaScript call: " + getClass().getName() + ".getUtils() started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                wrap(((GuiSession) mScriptObject).getUtils()), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getUtils() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same sequence as getActiveWindow, returning the wrapped host object.
     */
    public Object getHost()
    {
        traceExecution("JavaScript call: " + getClass().getName() + ".getHost() started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                wrap(((GuiSession) mScriptObject).getHost()), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getHost() returns '" + retval + "'");
        return retval;
    }

    /**
     * Only element 0 of _params is read, and any further arguments are ignored. The lookup goes to
     * findByIdPersonas on the session, not to a method named findById.
     */
    public Object findById(Object ... _params)
    {
        // The id is read before the trace so the log shows it. It is effectively final, which lets
        // the privileged lambda below capture it.
        String componentId = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + getClass().getName() + ".findById(componentId:'" + componentId + "'\t        ) started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                wrap(((GuiSession) mScriptObject).findByIdPersonas(componentId)), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".findById() returns '" + retval + "'");
        return retval;
    }

    /**
     * Like findById, but resolves the id through the session's findByRestGuiId; the found
     * component is wrapped the same way.
     */
    public Object findByRestGuiId(Object ... _params)
    {
        String componentId = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + getClass().getName() + ".findByRestGuiId(componentId:'" + componentId + "'\t        ) started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                wrap(((GuiSession) mScriptObject).findByRestGuiId(componentId)), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".findByRestGuiId() returns '" + retval + "'");
        return retval;
    }

    /**
     * Answers whether the first argument names an existing component, and returns the session's
     * answer without wrapping.
     */
    public boolean idExists(Object ... _params)
    {
        String componentId = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + getClass().getName() + ".idExists(componentId:'" + componentId + "'\t        ) started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        // The raw action returns Object, and the boolean cast unboxes it. If the session call
        // produced null, this cast would throw NullPointerException.
        boolean retval = (boolean) Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                ((GuiSession) mScriptObject).idExists(componentId), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".idExists() returns '" + retval + "'");
        return retval;
    }

    /**
     * The void methods discard the action's null return and trace only the start, never a result.
     * The checkToken after the session call still runs.
     */
    public void startTransaction(Object ... _params)
    {
        String tcode = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + getClass().getName() + ".startTransaction(tcode:'" + tcode + "'\t        ) started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            ((GuiSession) mScriptObject).startTransaction(tcode);
            return null;
        }, null);
        checkToken();
    }

    /**
     * Same sequence as startTransaction, but passes the single tcode argument to the session's
     * callTransaction.
     */
    public void callTransaction(Object ... _params)
    {
        String tcode = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + getClass().getName() + ".callTransaction(tcode:'" + tcode + "'\t        ) started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            ((GuiSession) mScriptObject).callTransaction(tcode);
            return null;
        }, null);
        checkToken();
    }

    /**
     * Passes the first argument as an okCode string to the session's sendCommand. Like the
     * transaction methods, it returns nothing and traces only the start.
     */
    public void sendCommand(Object ... _params)
    {
        String okCode = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + getClass().getName() + ".sendCommand(okCode:'" + okCode + "'\t        ) started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            ((GuiSession) mScriptObject).sendCommand(okCode);
            return null;
        }, null);
        checkToken();
    }

    /**
     * The function name is the only argument used. The object built by the session's createRFC
     * goes through wrap before it is returned.
     */
    public Object createRFC(Object ... _params)
    {
        String function = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + getClass().getName() + ".createRFC(function:'" + function + "'\t        ) started");
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction) () ->
                wrap(((GuiSession) mScriptObject).createRFC(function)), null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".createRFC() returns '" + retval + "'");
        return retval;
    }

    /**
     * Maps a property name to a string value. Only id, parentID and type produce text here; the
     * listed object-valued names throw PersonasInvalidArgument naming the unsupported type.
     */
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument
    {
        switch(name)
        {
            // activeWindow, constants, host, info, parent and utils hold objects, not text, so
            // they are refused instead of converted with toString. Except for parent, scripts can
            // reach these objects through the getters above.
            case "activeWindow":
                throw new PersonasInvalidArgument("getProperty(): The property '" + "activeWindow" + "' has a return type of 'GuiFrameWindow' which is not supported by the getProperty function.");
            case "constants":
                throw new PersonasInvalidArgument("getProperty(): The property '" + "constants" + "' has a return type of 'GuiConstants' which is not supported by the getProperty function.");
            case "host":
                throw new PersonasInvalidArgument("getProperty(): The property '" + "host" + "' has a return type of 'GuiHost' which is not supported by the getProperty function.");
            case "id":
                return getId();
            case "info":
                throw new PersonasInvalidArgument("getProperty(): The property '" + "info" + "' has a return type of 'GuiSessionInfo' which is not supported by the getProperty function.");
            case "parent":
                throw new PersonasInvalidArgument("getProperty(): The property '" + "parent" + "' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
            case "type":
                return getType();
            case "utils":
                throw new PersonasInvalidArgument("getProperty(): The property '" + "utils" + "' has a return type of 'GuiUtils' which is not supported by the getProperty function.");
            // Names not listed here, such as properties defined only higher up, are resolved by
            // the superclass implementation.
            default:
                return super._getProperty(name);
        }
    }

    /**
     * Every session property listed here is read-only and throws PersonasIllegalAccess, including
     * id, parentID and type, which _getProperty can read. Other names go to the superclass, so a
     * writable session property needs its own case before the default.
     */
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess
    {
        switch(name)
        {
            case "activeWindow":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "activeWindow" + "' is Read-Only property.");
            case "constants":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "constants" + "' is Read-Only property.");
            case "host":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "host" + "' is Read-Only property.");
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "id" + "' is Read-Only property.");
            case "info":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "info" + "' is Read-Only property.");
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "parent" + "' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "parentID" + "' is Read-Only property.");
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "type" + "' is Read-Only property.");
            case "utils":
                throw new PersonasIllegalAccess("setProperty(): The property '" + "utils" + "' is Read-Only property.");
            default:
                super._setProperty(name, value);
        }
    }

}
