package com.sap.platin.r3.personas.api.scripting;

/**
 * This class encompasses methods for performing common window operations and includes several variables to employ with the various
 * showOptionDialog() method invocations. These variables specify the icon, button type, and return value you want to use for the invoked
 * option dialog.
 */
public class PersonasGuiUtilsWrapper extends PersonasBasicComponentWrapper {

    // int values for the 'msgButtonsType' attribute for 'showOptionDialog' method.
    public final int MESSAGE_OPTION_OK         = 0; // Use an ok button for the option dialog.
    /**
     * These option constants are instance fields, not static, so scripts read them from the
     * wrapper instance. Their values are passed unchanged as msgButtonsType, and nothing in this
     * class validates them against this range.
     */
    public final int MESSAGE_OPTION_OKCANCEL   = 1; // Use the ok-cancel button for the option dialog.
    public final int MESSAGE_OPTION_YESNO      = 2; // Use the yes-no button for the option dialog.

    // Button results for the 'showOptionDialog' method.
    public final int MESSAGE_RESULT_CANCEL     = 0; // The cancel button was pressed.
    /**
     * Result codes start at 0 for cancel; OK, yes and no follow as 1, 2 and 3. The values overlap
     * the option and icon constants, so a code is only meaningful together with the attribute it
     * belongs to.
     */
    public final int MESSAGE_RESULT_OK         = 1; // The ok button was pressed.
    public final int MESSAGE_RESULT_YES        = 2; // The yes button was pressed.
    public final int MESSAGE_RESULT_NO         = 3; // The no button was pressed.

    // int values for the 'msgIconType' attribute for 'showOptionDialog' method.
    public final int MESSAGE_TYPE_INFORMATION  = 0; // Use an information icon for the option dialog.
    /**
     * Icon values run from 0 to 4, with 4 meaning no icon; like the other constants they are
     * passed through without range checking.
     */
    public final int MESSAGE_TYPE_QUESTION     = 1; // Use a question icon for the option dialog.
    public final int MESSAGE_TYPE_WARNING      = 2; // Use a warning icon for the option dialog.
    public final int MESSAGE_TYPE_ERROR        = 3; // Use an error icon for the option dialog.
    public final int MESSAGE_TYPE_NONE         = 4; // Do not use an icon for the option dialog.

    /**
     * Creates a <code>PersonasGuiUtilsWrapper</code> object that accesses a target JavaScriptObject.
     *      
     * @param aObject The JavaScript JavaScriptObject that has to be exposed.
     */
    public PersonasGuiUtilsWrapper(Object aObject, Object aSessionToken) {
        // Both the target object and the session token are held by the base class; checkToken()
        // and getSubject() in every method depend on them.
        super(aObject, aSessionToken);
    };

    /**
     * Opens the specified URL.
     * 
     * @param url The URL of the resource.
     */
    public void openUrl(Object... _params) {
        // Get parameters
        final String url = _getParameterAsString(_params, 0);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".openUrl(url:'" + url + "'\t        ) started");
        // The token is checked both before and after the privileged call, so a session token that
        // becomes invalid while the call runs still makes this method fail instead of returning
        // normally.
        checkToken();
        // mScriptObject being null means the wrapped object has been released; the method fails
        // fast here instead of raising a NullPointerException inside the privileged action.
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Every call into the GuiUtils object runs under doAsPrivileged with the session's Subject
        // and a null AccessControlContext. The script's own calling context therefore does not
        // restrict what the call may do; only the Subject's permissions apply.
        javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Void>() {
            public Void run() {
                ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).openUrl(url);
                return null;
            }
        }, null);
        // The second check catches a token invalidated during openUrl; it runs only if the call
        // itself returned without throwing.
        checkToken();
    }

    /**
     * Creates an option dialog containing a title message, a body message, an OK button, and/or a Cancel button. The <code>msgButtonsType</code>
     * attribute lets you specify one of the following int values to determine the types of option buttons displayed on your dialog:
     * <ul>
     * <li>MESSAGE_OPTION_OK displays an OK button</li>
     * <li>MESSAGE_OPTION_OKCANCEL displays OK and Cancel buttons.</li>
     * <li>MESSAGE_OPTION_YESNO displays Yes and No buttons.</li>
     * </ul>
     * @param   msgTitle                Message title.
     * @param   msgText                 Message text.
     * @param   msgIconType             Type of message icon.
     * @param   msgButtonsType          Type of buttons to use.
     * @param   onOptionDialogClose     JavaScript function to execute once the option dialog is closed.
     * @param   optionDialogId          ID of the option dialog.
     */
    public void showOptionDialog(Object... _params) {
        // Get parameters
        final String msgTitle = _getParameterAsString(_params, 0);
        final String msgText = _getParameterAsString(_params, 1);
        // Icon and button types arrive as long and are forwarded as long, so values outside the
        // int range are not narrowed here.
        final long msgIconType = _getParameterAslong(_params, 2);
        final long msgButtonsType = _getParameterAslong(_params, 3);
        // The close callback is kept as a raw Object and is unwrapped only inside the privileged
        // action, so the GuiUtils object receives the underlying value rather than the script
        // wrapper.
        final Object onOptionDialogClose = _getParameterAsObject(_params, 4);
        final String optionDialogId = _getParameterAsString(_params, 5);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".showOptionDialog(title:'" + msgTitle + "'\ttext:'" + msgText + "'\tmsgIcon:'" + msgIconType + "'\tmsgType:'" + msgButtonsType + "'\tonOptionDialogClose:'" + onOptionDialogClose + "'\toptionDialogId:'" + optionDialogId + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Void>() {
            public Void run() {
                ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).showOptionDialog(msgTitle, msgText, msgIconType, msgButtonsType, unwrap( onOptionDialogClose), optionDialogId);
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Executes a script identified by a unique ID.
     * 
     * @param scriptId Unique ID of the script.
     * @param source Container object of the scripts.
     * @return True if the script executes.
     */
    public boolean executeScript(Object... _params) {
        // Get parameters
        final String scriptId = _getParameterAsString(_params, 0);
        // source is unwrapped before the call, so a wrapper from the script side is replaced by
        // the object it exposes.
        final Object source = _getParameterAsObject(_params, 1);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".executeScript(scriptId:'" + scriptId + "'\tsource:'" + source + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // The cast to Boolean unboxes into a primitive, so a null result from executeScript would
        // throw NullPointerException here rather than reach the caller as false.
        final boolean retval = javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Boolean>() {
            public Boolean run() {
                return ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).executeScript(scriptId, unwrap( source));
            }
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".executeScript() returns '" + retval + "'");
        return retval;
    }

    /**
     * Changes Personas flavor.
     * 
     * @param flavorGUID GUID of the flavor to switch to.
     */
    public void changeFlavor(Object... _params) {
        // Get parameters
        final String flavorGUID = _getParameterAsString(_params, 0);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".changeFlavor(flavorGUID:'" + flavorGUID + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Void>() {
            public Void run() {
                ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).changeFlavor(flavorGUID);
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Changes to default flavor.
     */
    public void changeToDefaultFlavor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".changeToDefaultFlavor(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Void>() {
            public Void run() {
                ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).changeToDefaultFlavor();
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Changes to original screen.
     */
    public void changeToOriginalScreen() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".changeToOriginalScreen(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Void>() {
            public Void run() {
                ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).changeToOriginalScreen();
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Logs the message.
     * 
     * @param message Message to be logged.
     */
    public void log(Object... _params) {
        // Get parameters
        final String message = _getParameterAsString(_params, 0);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".log(message:'" + message + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Void>() {
            public Void run() {
                ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).log(message);
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Gets the script content of the script with the specified ID.
     * 
     * @param scriptId ID of the script.
     * @return Content of the script.
     */
    public String getScriptById(Object... _params) {
        // Get parameters
        final String scriptId = _getParameterAsString(_params, 0);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".getScriptById(scriptId:'" + scriptId + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // The cast to String is only for the declared type; a null result passes through unchanged
        // and is traced as 'null'.
        final String retval = javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<String>() {
            public String run() {
                return ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).getScriptById(scriptId);
            }
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getScriptById() returns '" + retval + "'");
        return retval;
    }

    /**
     * Displays an alert.
     * 
     * @param message message to be displayed
     */
    public void alert(Object... _params) {
        // Get parameters
        final String message = _getParameterAsString(_params, 0);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".alert(message:'" + message + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Void>() {
            public Void run() {
                ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).alert(message);
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Displays a request for confirmation.
     * 
     * @param message message to be displayed
     * @return boolean True/False
     */
    public boolean confirm(Object... _params) {
        // Get parameters
        final String message = _getParameterAsString(_params, 0);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".confirm(message:'" + message + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // As in executeScript, the result is unboxed to a primitive boolean, so the underlying
        // confirm must not return null or this line throws NullPointerException.
        final boolean retval = javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Boolean>() {
            public Boolean run() {
                return ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).confirm(message);
            }
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".confirm() returns '" + retval + "'");
        return retval;
    }

    /**
     * Displays a prompt box.
     * 
     * @param promptText prompt text to be displayed
     * @param defaultValue default prompt value (if any)
     * @return String the value returned by the prompt
     */
    public String prompt(Object... _params) {
        // Get parameters
        final String promptText = _getParameterAsString(_params, 0);
        final String defaultValue = _getParameterAsString(_params, 1);

        // The trace labels promptText as "message", so log output under this method shows message:
        // for the prompt text.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".prompt(message:'" + promptText + "'\tdefaultValue:'" + defaultValue + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        final String retval = javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<String>() {
            public String run() {
                return ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).prompt(promptText, defaultValue);
            }
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".prompt() returns '" + retval + "'");
        return retval;
    }

    /**
     * Stores a new value. The value is named using the key parameter, which can be used by other scripts to access the stored value.
     * 
     * @param key The name of the memory object.
     * @param value The memory object.
     */
    public void put(Object... _params) {
        // Get parameters
        final String key = _getParameterAsString(_params, 0);
        final String value = _getParameterAsString(_params, 1);

        // The key and value are both written to the trace in full, so anything stored with put
        // appears in the execution trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".put(key:'" + key + "'\tvalue:'" + value + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Void>() {
            public Void run() {
                ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).putPersonasValue(key, value);
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Returns the value associated with the specified key. This value is stored when you use the Personas put function.
     * 
     * @param key The key of the Personas value to be returned.
     * @return The value associated with the specified key.
     */
    public String get(Object... _params) {
        // Get parameters
        final String key = _getParameterAsString(_params, 0);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".get(key:'" + key + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        final String retval = javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<String>() {
            public String run() {
                return ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).getPersonasValue(key);
            }
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".get() returns '" + retval + "'");
        return retval;
    }

    /**
     * Includes the given script.
     * 
     * @param scriptResourceId Script resource identifier.
     * @param alwaysExecute whether to execute JavaScript only once or not
     * @return The wrapped result of the include.
     */
    public Object include(Object... _params) throws com.sap.platin.r3.personas.api.exception.PersonasInvalidScript, com.sap.platin.r3.personas.api.exception.PersonasResourceNotFound {
        // Get parameters
        final String scriptResourceId = _getParameterAsString(_params, 0);
        // alwaysExecute is read as a primitive boolean and passed straight to include; how a
        // missing argument converts depends on _getParameterAsboolean.
        final boolean alwaysExecute = _getParameterAsboolean(_params, 1);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".include(scriptResourceId:'" + scriptResourceId + "'\talwaysExecute:'" + alwaysExecute + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Checked exceptions are returned from the privileged action and rethrown here
        final Object retval = javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Object>() {
            public Object run() {
                try  {
                    // Only PersonasInvalidScript and PersonasResourceNotFound are caught and
                    // handed back. Any other exception, including runtime ones, propagates
                    // straight out of doAsPrivileged, and in that case the second checkToken()
                    // below is skipped.
                    return wrap( ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).include(scriptResourceId, alwaysExecute));
                } catch (com.sap.platin.r3.personas.api.exception.PersonasInvalidScript | com.sap.platin.r3.personas.api.exception.PersonasResourceNotFound ex) {
                    return ex;
                }
            }
        }, null);
        checkToken();
        // Checked exceptions cannot leave PrivilegedAction.run(), so the action returns them as
        // its result and they are rethrown here after the token check. A successful include whose
        // wrapped result is itself one of these exception objects would also be thrown, so the two
        // instanceof tests must stay ahead of the return.
        if (retval instanceof com.sap.platin.r3.personas.api.exception.PersonasInvalidScript) {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".include() throws exception PersonasInvalidScript");
            throw (com.sap.platin.r3.personas.api.exception.PersonasInvalidScript)retval;
        }
        if (retval instanceof com.sap.platin.r3.personas.api.exception.PersonasResourceNotFound) {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".include() throws exception PersonasResourceNotFound");
            throw (com.sap.platin.r3.personas.api.exception.PersonasResourceNotFound)retval;
        }
        traceExecution("JavaScript call: " + this.getClass().getName() + ".include() returns '" + retval + "'");
        return retval;
    }

    /**
     * Logs a measurement.
     *
     * @param collectionId identifier of the collection into which the measurement will be stored
     * @param data anything that should be stored in collection
     * @param time time from epoch
     */
    public void logMeasurement(Object... _params) {
        // Get parameters
        final String collectionId = _getParameterAsString(_params, 0);
        // data is kept as an Object and unwrapped inside the action, while time stays a String as
        // the script supplied it.
        final Object data = _getParameterAsObject(_params, 1);
        final String time = _getParameterAsString(_params, 2);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".logMeasurement(collectionId:'" + collectionId + "'\tdata:'" + data + "'\ttime:'" + time + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Void>() {
            public Void run() {
                ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).logMeasurement(collectionId, unwrap( data), time);
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Resets flavor object state.
     * 
     * @param id ID of the flavor's object.
     * @param property Property that should be reset
     */
    public void resetFlavorState(Object... _params) {
        // Get parameters
        final String id = _getParameterAsString(_params, 0);
        final String property = _getParameterAsString(_params, 1);

        traceExecution("JavaScript call: " + this.getClass().getName() + ".resetFlavorState(id:'" + id + "'\tproperty:'" + property + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new java.lang.RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        javax.security.auth.Subject.doAsPrivileged(getSubject(), new java.security.PrivilegedAction<Void>() {
            public Void run() {
                ((com.sap.platin.r3.personas.GuiUtils)mScriptObject).resetFlavorState(id, property);
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Gets the specified property value of the GuiUtils object.
     *
     * @param       name Name of the property to retrieve value for.
     * @return      String A string with the current value of the requested property.
     */
    @Override
    protected String _getProperty(String name) throws com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess, com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument {
        // Only "type" is handled here, through getType(); every other name falls through to the
        // base class, which decides whether it is known.
        switch (name) {
            case "type":
                return getType();
            default:
                return super._getProperty(name);
            }
    }

    /**
     * Sets the specified property value of the GuiUtils object.
     * 
     * <b>Important :</b>The property 'type' is read-only; setting it triggers an exception.
     * @param       name Name of the property to set.
     * @param       value New value for the property.
     */
    @Override
    protected void _setProperty(String name, Object value) throws com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument, com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess {
        switch (name) {
            // "type" is rejected before the base class is consulted, so a base-class setter for it
            // is never reached.
            case "type":
                throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            default:
                super._setProperty(name, value);
            }
    }

}
