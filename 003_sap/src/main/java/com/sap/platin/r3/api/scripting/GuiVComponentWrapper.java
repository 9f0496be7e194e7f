package com.sap.platin.r3.api.scripting;

import javax.security.auth.Subject;

/**
 * Interprets the implementing class/interface(s) as a r/3 component.
 * The major responsibility is to route r/3 specific methods to the
 * internal AWT implementation which are used probably by an application
 * in case of a scripting interface.
 * 
 */
public class GuiVComponentWrapper extends com.sap.platin.r3.api.scripting.GuiComponentWrapper
{
    /**
     * Constructor of Wrapper
     * 
     * @param workObject - the assigned script object of the AWT layer
     * @param subject - the subject to assign to the thread during the reflection process
     */
    public GuiVComponentWrapper(Object workObject, Object subject)
    {
        super(workObject, subject);
        // The base visual type number is 1; subclasses assign their own value after this
        // constructor returns, so the last assignment in the chain wins.
        mTypeNum = 1;
    }

    /**
     * Determines the alignment and color coding of fields
     * @return true for numeric alignment, false for unnumeric alignment
     */
    public boolean isNumerical()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // The Boolean is unboxed on return; the inner action always boxes a primitive boolean, so
        // the unboxing cannot see null.
        Boolean _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Boolean>()
            {
                public Boolean run()
                {
                    boolean retval = ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).isNumerical();
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Shows if control is highlighted.<br>
     * Ex. TableColumn has highlighted property set.
     * @return Will be true if control is highlighted, else false.
     */
    public boolean isHighlighted()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Boolean _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Boolean>()
            {
                public Boolean run()
                {
                    boolean retval = ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).isHighlighted();
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     *  Determines whether the component is clickable or not.
     * @return True if the control is clickable like buttons, checkboxes and pushbuttons.
     */
    public boolean isClickable()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Boolean _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Boolean>()
            {
                public Boolean run()
                {
                    boolean retval = ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).isClickable();
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Determines whether the contents of the component can be changed.
     * @return True if a write operation can be carried out using a SetText on the component.
     */
    public boolean isChangeable()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Boolean _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Boolean>()
            {
                public Boolean run()
                {
                    boolean retval = ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).isChangeable();
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Returns the text on or of the component.
     * @return A string containing the text of the component.
     */
    public String getText()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // The text is passed through unwrapped and may be null if the control returns null.
        String _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<String>()
            {
                public String run()
                {
                    String retval = ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).getText();
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Returns the ToolTip be displayed if the cursor hovers over the component.
     * @return The text of the ToolTip.
     */
    public String getTooltip()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        String _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<String>()
            {
                public String run()
                {
                    String retval = ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).getTooltip();
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Returns the primary icon name.
     * @return The name for example "@2G@" of the icon displayed on the component.
     */
    public String getIconName()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // The icon name is returned as the control gives it, without conversion.
        String _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<String>()
            {
                public String run()
                {
                    String retval = ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).getIconName();
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     *  Determines whether the component was changed.
     * @return True if the component was modified.
     */
    public boolean isModified()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Boolean _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Boolean>()
            {
                public Boolean run()
                {
                    boolean retval = ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).isModified();
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Sets the keyboard focus on the component.
     */
    public void setFocus()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        // Focus is set under the assigned subject, so security checks in the control see that
        // subject's permissions and not the script caller's.
        Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).setFocus();
                    return null;
                }
            },
            null);
        checkToken();
        return;
  }
    /**
     * Sets the frame focus on the component.
     */
    public void setFrameFocus()
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).setFrameFocus();
                    return null;
                }
            },
            null);
        checkToken();
        return;
  }
    /**
     * Allows to request the current state of the component.
     * @param part - Type of state description (screen, condensed)
     * @return A wrapped object with the desired state information.
     */
    public java.lang.Object dumpState(final String part)
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        java.lang.Object _retval =  Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    // The state object is passed through wrap, so scripts receive a wrapper and
                    // never the internal control object.
                    Object retval = wrap (((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).dumpState(part));
                    return retval;
                }
            },
            null);
        checkToken();
        return _retval;
  }
    /**
     * Changes the visualization of all or individual controls.
     * 
     * @param on - If true, the indicators on the controls are switched on, otherwise off.
     * @param property - The inner object to visualize.
     */
    public void visualize(final boolean on, final String property)
    {
        checkToken();
        if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");

        Subject.doAsPrivileged(getSubject(),
            new java.security.PrivilegedAction<Object>()
            {
                public Object run()
                {
                    ((com.sap.platin.r3.cfw.GuiVComponent)mScriptObject).visualize(on, property);
                    return null;
                }
            },
            null);
        checkToken();
        return;
  }

}
