package com.sap.platin.r3.api.scripting;

import javax.security.auth.Subject;

/**
 * Interprets the implementing class/interface(s) as a r/3 component.
 * The major responsibility is to route r/3 specific methods to the
 * internal AWT implementation which are used probably by an application
 * in case of a scripting interface.
 * 
 */
public class GuiUserAreaWrapper extends com.sap.platin.r3.api.scripting.GuiListContainerWrapper
{
    /**
     * Constructor of Wrapper
     * 
     * @param workObject - the assigned script object of the AWT layer
     * @param subject - the subject to assign to the thread during the reflection process
     */
    public GuiUserAreaWrapper(Object workObject, Object subject)
    {
        super(workObject, subject);
        // The value 74 overwrites whatever the list container superclass set, because assignment
        // happens after super returns.
        mTypeNum = 74;
    }

    /**
     * Resizes the user area.
     * @param width - The new logical width of the user area
     * @param height - The new logical height of the user area
     * @param throwException - Flag for raising an exception
     */
    public void resize(final int width, final int height, final boolean throwException)
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // The result of the privileged action is ignored; the action returns null only to satisfy
        // the PrivilegedAction contract.
        Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    ((com.sap.platin.r3.control.GuiUserArea)mScriptObject).resize(width, height, throwException);
                    return null;
                }
            },
            null);
        checkToken();
        return;
  }
    /**
     * Selects a menu entry of the context menu.
     * @param id - The function code or id or index of the menu entry
     */
    public void selectContextMenuItem(final String id)
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // Every wrapper method follows the same pattern: check the token, reject a detached
        // object, run under the subject, then check the token again.
        Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    ((com.sap.platin.r3.control.GuiUserArea)mScriptObject).selectContextMenuItem(id);
                    return null;
                }
            },
            null);
        checkToken();
        return;
  }

}
