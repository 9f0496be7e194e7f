package com.sap.platin.r3.api.scripting;

import javax.security.auth.Subject;

/**
 * Routes the scripting calls of a toggle button to the internal AWT implementation.
 * 
 */
public class GuiToggleButtonWrapper extends com.sap.platin.r3.api.scripting.GuiVComponentWrapper
{
    /**
     * Constructor of Wrapper
     * 
     * @param workObject - the assigned script object of the AWT layer
     * @param subject - the subject to assign to the thread during the reflection process
     */
    public GuiToggleButtonWrapper(Object workObject, Object subject)
    {
        super(workObject, subject);
    }

    /**
     * Gets the flushing state of the component
     * 
     * @return The flushing state of the component
     */
    public boolean isFlushing()
    {
        checkToken();
        // A null script object means the wrapper has been detached from its control, so the call
        // fails fast instead of casting null inside the privileged block.
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // The control call runs under the wrapper's subject with a null access-control context, so
        // the caller's own stack permissions are not intersected in.
        Boolean _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Boolean>()
            {
                public Boolean run()
                {
                    boolean retval = ((com.sap.platin.r3.control.GuiToggleButton)mScriptObject).isFlushing();
                    return retval;
                }
            },
            null);
        // The token is checked again after the call, so a token that became invalid while the
        // control ran also makes the call fail.
        checkToken();
        return _retval;
  }

}
