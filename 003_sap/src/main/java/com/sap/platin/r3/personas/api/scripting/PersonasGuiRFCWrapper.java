package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.GuiRFC;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * This wrapper object is providing a scriptable API
 * for interacting with a Personas RFC object.
 */
public class PersonasGuiRFCWrapper extends PersonasBasicComponentWrapper {

    /**
     * Both arguments go straight to the base wrapper; every method below reads the wrapped object
     * back as mScriptObject and casts it to GuiRFC.
     */
    public PersonasGuiRFCWrapper(Object obj, Object session) {
        super(obj, session);
    }

    // ===== script object functions =====

    /**
     * getFunctionName
     * <p>
     * Gets the function name
     *
     * @returns {String} getFunctionName
     */
    public String getFunctionName() {
        // The trace is written before the token check, so even a call that is then refused leaves
        // a "started" entry.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFunctionName() started");
        // The token is checked before the RFC object is touched, so a call made with a stale token
        // fails without side effects.
        checkToken();
        // mScriptObject becomes null once the wrapper is no longer valid; failing here keeps the
        // GuiRFC cast inside the action from hitting null.
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // The read runs under this wrapper's Subject; with a null AccessControlContext the
        // permissions of the script's own call stack are not added on top.
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiRFC) mScriptObject).getFunctionName();
        }, null);
        // The token is checked again after the call, so a token that went invalid during the call
        // still makes it fail instead of returning.
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFunctionName() returns '" + retval + "'");
        return retval;
    } // getFunctionName

    /**
     * setFunctionName
     * <p>
     * Sets the name of the function to call on the RFC object.
     *
     * @param _functionName Name of the function, String
     */
    public void setFunctionName(String _functionName) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFunctionName('" + _functionName + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Runs the same checks and privileged block as the other methods, so an invalid token or a
        // released object still throws here.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiRFC comp = (GuiRFC) mScriptObject;
            comp.setFunctionName(_functionName);
            return null;
        }, null);
        checkToken();
    } // setFunctionName

    /**
     * clearAll
     * <p>
     * Clears all the parameters
     */
    public void clearAll() {
        // Like send(), this call leaves no "returns" trace entry; only its start is logged.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".clearAll(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            ((GuiRFC) mScriptObject).clearAll();
            return null;
        }, null);
        checkToken();
    } // clearAll

    /**
     * setParameter
     * <p>
     * Sets a parameter
     *
     * @param _params name of the parameter (String) and value to be set (Object)
     */
    public void setParameter(Object... _params) {
        // The name comes from index 0 and the value from index 1 of the script's variable argument
        // list; both are read before the trace so their values can be logged.
        final String name = _getParameterAsString(_params, 0);
        final Object value = _getParameterAsObject(_params, 1);
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setParameter(name:'" + name + "'\tvalue:'" + value + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // The value is unwrapped before it reaches GuiRFC, so a script may pass a wrapper object
        // as well as a plain value.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            ((GuiRFC) mScriptObject).setParameter(name, unwrap(value));
            return null;
        }, null);
        checkToken();
    } // setParameter

    /**
     * requestResults
     * <p>
     * Selects the results which should be in the output
     *
     * @param list Names of the results to retrieve
     */
    public void requestResults(Object list) {
        // The list is passed on as given; its String form is what shows up in the trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".requestResults(list:'" + list + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            ((GuiRFC) mScriptObject).requestResults(list);
            return null;
        }, null);
        checkToken();
    } // requestResults

    /**
     * send
     * <p>
     * Executes the RFC
     */
    public void send() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".send(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Executes the call with the parameters and result requests set earlier on the same RFC
        // object, so those calls have to come before send().
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            ((GuiRFC) mScriptObject).send();
            return null;
        }, null);
        checkToken();
    } // send

    /**
     * getResult
     * <p>
     * Returns the value of a simple result
     *
     * @param _params Name of the parameter (String)
     * @returns {String} getResult
     */
    public String getResult(Object... _params) {
        // Only the first script argument is used as the result name; any further arguments are
        // ignored.
        final String name = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getResult(name:'" + name + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiRFC) mScriptObject).getResult(name);
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getResult() returns '" + retval + "'");
        return retval;
    } // getResult

    /**
     * getResultObject
     *
     * @param _params Name of the parameter (String)
     * @returns the wrapped result object
     */
    public Object getResultObject(Object... _params) {
        final String name = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getResultObject(name:'" + name + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            // The raw result is wrapped before it is returned, so scripts only ever get a
            // script-facing object, never the GuiRFC result itself.
            return wrap(((GuiRFC) mScriptObject).getResultObject(name));
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getResultObject() returns '" + retval + "'");
        return retval;
    } // getResultObject

    /**
     * getExceptionType
     * <p>
     * Returns the exception type
     *
     * @returns {String} getExceptionType
     */
    public String getExceptionType() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getExceptionType(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiRFC) mScriptObject).getExceptionType();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getExceptionType() returns '" + retval + "'");
        return retval;
    } // getExceptionType

    /**
     * getExceptionText
     * <p>
     * Returns the exception text
     *
     * @returns {String} getExceptionText
     */
    public String getExceptionText() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getExceptionText(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiRFC) mScriptObject).getExceptionText();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getExceptionText() returns '" + retval + "'");
        return retval;
    } // getExceptionText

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
        // "functionName" and "type" are answered here; any other name is left to the base wrapper.
        switch (name) {
            case "functionName":
                return getFunctionName();
            case "type":
                return getType();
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
        switch (name) {
            case "functionName":
                // A null value is passed on as null, and anything else is turned into its String
                // form.
                setFunctionName((value != null ? value.toString() : null));
                break;
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            default:
                super._setProperty(name, value);
        }
    } // _setProperty

} // class
