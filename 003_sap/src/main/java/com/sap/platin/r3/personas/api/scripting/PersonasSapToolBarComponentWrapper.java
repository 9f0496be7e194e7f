/*
 * Lets scripts press a toolbar component and read its text and id. Each method logs a start trace,
 * calls checkToken before and after, rejects a wrapper whose script object is null, and runs the
 * call on GuiSapToolBarComponent through Subject.doAsPrivileged with the subject from getSubject
 * and a null access control context.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.components.controls.toolBar.GuiSapToolBarComponent;
import com.sap.guiservices.scripting.base.PersonasScriptWrapper;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class PersonasSapToolBarComponentWrapper extends PersonasScriptWrapper {
   

    /**
     * @see PersonasScriptWrapper#PersonasScriptWrapper(Object, Object)
     */
    public PersonasSapToolBarComponentWrapper(Object _scriptObject, Object _sessionId) {
        super(_scriptObject, _sessionId);
    }
    /**
     * Presses the toolbar component.
     */
    public void press() 
    {
        traceExecution("JavaScript call: " + getClass().getName() + ".press() started");
        checkToken();

        if (mScriptObject == null) {
            // The wrapped object must be a GuiSapToolBarComponent; once it is null the wrapper is
            // stale and no call is made.
            throw new RuntimeException("script object " + getClass().getName() + " is no no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
                ((GuiSapToolBarComponent) mScriptObject).press();
                return null;
            }, null);

        checkToken();
    }

    /**
     * Gets the text of the toolbar component.
     * @return the text of the toolbar component.
     */
    public String getText() 
    {
        traceExecution("JavaScript call: " + getClass().getName() + ".getText() started");
        checkToken();

        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no no longer valid.");
        }
        // Only the start of the call is traced; the returned text is not logged, and getId follows
        // the same pattern.
        final String retval =  Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> ((GuiSapToolBarComponent) mScriptObject).getText(), null);

        checkToken();
        return retval;
    }
    /**
     * Gets the id of the toolbar component.
     * @return the id of the toolbar component.
     */
    public String getId() 
    {
        traceExecution("JavaScript call: " + getClass().getName() + ".getId() started");
        checkToken();

        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no no longer valid.");
        }
        final String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> ((GuiSapToolBarComponent) mScriptObject).getId(), null);
        checkToken();
        return retval;
    }
}
