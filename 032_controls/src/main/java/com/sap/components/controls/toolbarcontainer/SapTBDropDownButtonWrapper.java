package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

/**
 * Scripting wrapper for a toolbar drop-down button. Every accessor follows the same order: trace,
 * checkToken, reject a released script object, then reach the SapTBDropDownButton bean through its
 * getObject method by reflection.
 */
public class SapTBDropDownButtonWrapper extends GuiBeanWrapper
{
    public SapTBDropDownButtonWrapper(Object obj, Object session)
    {
        super(obj, session);
    }

    /**
     * Static so the subtype is known without a wrapper instance; SapTBInputField calls the
     * matching static method on its own wrapper the same way.
     */
    public static String getBeanSubtype()
    {
        return "ToolBarDropDownButton";
    }

    /**
     * with this method you can get the text of the control
     * 
     * @sap.gui.script
     */
    public String getText ()
    {

        traceExecution("getText", null, "started"); //$NON-NLS-1$
        /** preparing scripting aspects */
        checkToken();
        // mScriptObject is null once the script object has been released, so the call fails with a
        // readable message instead of a NullPointerException inside the reflection.
        if (mScriptObject == null)
        {
            throw new java.lang.RuntimeException("script object "
                                                 + getClass().getName()
                                                 + " is no longer valid.");
        }
        try
        {
            // getObject is looked up on the runtime class of the script object, so any object
            // exposing a public no-argument getObject works. A missing method, a failing bean call
            // or a wrong bean type all end in the catch below.
            Method getBeanMethod = mScriptObject.getClass().getMethod(
                                                                      "getObject"); //$NON-NLS-1$
            // call bean method
            String retval = ((SapTBDropDownButton)getBeanMethod
                .invoke(mScriptObject)).getTextAbap();
            traceExecution("getText", null, "ended with " + retval); //$NON-NLS-1$ //$NON-NLS-2$
            return retval;
        }
        catch (Exception e)
        {
            // Every checked or unchecked failure is rewrapped as a RuntimeException carrying the
            // method name and the original exception text, so script callers see one exception
            // type.
            throw new RuntimeException("can't call method: getText();\n"
                + e.toString());
        }
    }

    /**
     * with this property you set the text of the control
     * 
     * @sap.gui.script
     */
    public void setText (String _text) 
    {
        traceExecution("setText", null, "started"); //$NON-NLS-1$
        /** preparing scripting aspects */
        checkToken();
        if (mScriptObject == null)
        {
            throw new java.lang.RuntimeException("script object "
                                                 + getClass().getName()
                                                 + " is no longer valid.");
        }
        /** end of scripting part */
        try
        {
            // The setters write no "ended" trace, unlike the getters, which log the returned
            // value.
            Method getBeanMethod = mScriptObject.getClass().getMethod(
                                                                      "getObject"); //$NON-NLS-1$
            // call bean method
            ((SapTBDropDownButton)getBeanMethod.invoke(mScriptObject))
                .setTextAbap(_text);
        }
        catch (Exception e)
        {
            // The argument is quoted into the message; a null text shows up as "null" inside the
            // quotes.
            throw new RuntimeException("can't call method: setText(\"" + _text
                + "\");\n" + e.toString());
        }
    }

    /**
     * with this method you can get the icon of the control
     * 
     * @sap.gui.script
     */
    public String getIcon() 
    {

        traceExecution("getIcon", null, "started"); //$NON-NLS-1$
        /** preparing scripting aspects */
        checkToken();
        if (mScriptObject == null)
        {
            throw new java.lang.RuntimeException("script object "
                                                 + getClass().getName()
                                                 + " is no longer valid.");
        }
        /** end of scripting part */
        try
        {
            Method getBeanMethod = mScriptObject.getClass().getMethod(
                                                                      "getObject"); //$NON-NLS-1$
            // call bean method
            String retval = ((SapTBDropDownButton)getBeanMethod
                .invoke(mScriptObject)).getIconAbap();
            traceExecution("getIcon", null, "ended with " + retval); //$NON-NLS-1$ //$NON-NLS-2$
            return retval;
        }
        catch (Exception e)
        {
            throw new RuntimeException("can't call method: getIcon();\n"
                + e.toString());
        }
    }

    /**
     * with this property you can change the icon of the control
     * 
     * @sap.gui.script
     */
    public void setIcon(String _icon) 
    {

        traceExecution("setIcon", null, "started"); //$NON-NLS-1$
        /** preparing scripting aspects */
        checkToken();
        if (mScriptObject == null)
        {
            throw new java.lang.RuntimeException("script object "
                                                 + getClass().getName()
                                                 + " is no longer valid.");
        }
        /** end of scripting part */
        try
        {
            Method getBeanMethod = mScriptObject.getClass().getMethod(
                                                                      "getObject"); //$NON-NLS-1$
            // call bean method
            ((SapTBDropDownButton)getBeanMethod.invoke(mScriptObject))
                .setIconAbap(_icon);
        }
        catch (Exception e)
        {
            throw new RuntimeException("can't call method: setIcon(\"" + _icon
                + "\");\n" + e.toString());
        }
    }

    /**
     * with this method you can get the tooltip of the control
     * 
     * @sap.gui.script
     */
    public String getTooltip ()
    {

        traceExecution("getTooltip", null, "started"); //$NON-NLS-1$
        /** preparing scripting aspects */
        checkToken();
        if (mScriptObject == null)
        {
            throw new java.lang.RuntimeException("script object "
                                                 + getClass().getName()
                                                 + " is no longer valid.");
        }
        /** end of scripting part */
        try
        {
            Method getBeanMethod = mScriptObject.getClass().getMethod(
                                                                      "getObject"); //$NON-NLS-1$
            // call bean method
            String retval = ((SapTBDropDownButton)getBeanMethod
                .invoke(mScriptObject)).getTooltipAbap();
            traceExecution("getTooltip", null, "ended with " + retval); //$NON-NLS-1$ //$NON-NLS-2$
            return retval;
        }
        catch (Exception e)
        {
            throw new RuntimeException("can't call method: getTooltip();\n"
                + e.toString());
        }
    }

    /**
     * with this property you can change the tooltip of the control
     * 
     * @sap.gui.script
     */
    public void setTooltip(String _tooltip) 
    {

        traceExecution("setTooltip", null, "started"); //$NON-NLS-1$
        /** preparing scripting aspects */
        checkToken();
        if (mScriptObject == null)
        {
            throw new java.lang.RuntimeException("script object "
                                                 + getClass().getName()
                                                 + " is no longer valid.");
        }
        /** end of scripting part */
        try
        {
            Method getBeanMethod = mScriptObject.getClass().getMethod(
                                                                      "getObject"); //$NON-NLS-1$
            // call bean method
            ((SapTBDropDownButton)getBeanMethod.invoke(mScriptObject))
                .setTooltipAbap(_tooltip);
        }
        catch (Exception e)
        {
            throw new RuntimeException("can't call method: setTooltip(\""
                + _tooltip + "\");\n" + e.toString());
        }
    }

    /**
     * the fcode of the button
     * 
     * @sap.gui.script
     */
    public String getFcode() 
    {

        traceExecution("getFcode", null, "started"); //$NON-NLS-1$
        /** preparing scripting aspects */
        checkToken();
        if (mScriptObject == null)
        {
            throw new java.lang.RuntimeException("script object "
                                                 + getClass().getName()
                                                 + " is no longer valid.");
        }
        /** end of scripting part */
        try
        {
            // The bean method here has no Abap suffix, unlike text, icon and tooltip, and the
            // wrapper offers no setter for it.
            Method getBeanMethod = mScriptObject.getClass().getMethod(
                                                                      "getObject"); //$NON-NLS-1$
            // call bean method
            String retval = ((SapTBDropDownButton)getBeanMethod
                .invoke(mScriptObject)).getFcode();
            traceExecution("getFcode", null, "ended with " + retval); //$NON-NLS-1$ //$NON-NLS-2$
            return retval;
        }
        catch (Exception e)
        {
            throw new RuntimeException("can't call method: getFcode();\n"
                + e.toString());
        }
    }

    /**
     * Set menu entry for dropdown button
     * 
     * @sap.gui.script
     */
    public void menuFcode (String source, String fcode) 
    {

        traceExecution("menuFcode", null, "started"); //$NON-NLS-1$
        /** preparing scripting aspects */
        checkToken();
        if (mScriptObject == null)
        {
            throw new java.lang.RuntimeException("script object "
                                                 + getClass().getName()
                                                 + " is no longer valid.");
        }
        /** end of scripting part */
        try
        {
            Method getBeanMethod = mScriptObject.getClass().getMethod(
                                                                      "getObject"); //$NON-NLS-1$
            // call bean method
            ((SapTBDropDownButton)getBeanMethod.invoke(mScriptObject))
                    .menuFcode(source, fcode);
        }
        catch (Exception e)
        {
            throw new RuntimeException("can't call method: menuFcode(\""
                + source + "\", \"" + fcode + "\");\n" + e.toString());
        }
    }

    /**
     * click on the dropdown part of the button
     * 
     * @sap.gui.script
     */
    public void dropdownclick(String fcode, int posx, 
                              int posy) 
    {

        traceExecution("dropdownclick", null, "started"); //$NON-NLS-1$
        /** preparing scripting aspects */
        checkToken();
        if (mScriptObject == null)
        {
            throw new java.lang.RuntimeException("script object "
                                                 + getClass().getName()
                                                 + " is no longer valid.");
        }
        /** end of scripting part */
        try
        {
            Method getBeanMethod = mScriptObject.getClass().getMethod(
                                                                      "getObject"); //$NON-NLS-1$
            // call bean method
            ((SapTBDropDownButton)getBeanMethod.invoke(mScriptObject))
                    .dropdownclick(fcode, posx, posy);
        }
        catch (Exception e)
        {
            // posx and posy are put in quotes like strings; for example fcode "X", 5, 7 gives
            // dropdownclick("X", "5", "7").
            throw new RuntimeException("can't call method: dropdownclick(\""
                + fcode + "\", \"" + posx + "\", \"" + posy + "\");\n"
                + e.toString());
        }
    }

    /**
     * Checking if text overflow only
     * 
     * @sap.gui.script
     */
    public boolean isTextOverflowOnly () 
    {
        traceExecution("isTextOverflowOnly", null, "started"); //$NON-NLS-1$
        /** preparing scripting aspects */
        checkToken();
        // Checked before the try, so an invalid script object gives this message and is not
        // wrapped as "can't call method".
        if (mScriptObject == null)
        {
            throw new java.lang.RuntimeException("script object "
                                                 + getClass().getName()
                                                 + " is no longer valid.");
        }
        /** end of scripting part */
        try
        {
            Method getBeanMethod = mScriptObject.getClass().getMethod(
                                                                      "getObject"); //$NON-NLS-1$
            // call bean method
            boolean retval = ((SapTBDropDownButton)getBeanMethod
                .invoke(mScriptObject)).isTextOverflowOnly();
            traceExecution("isTextOverflowOnly", null, "ended with " + retval); //$NON-NLS-1$ //$NON-NLS-2$
            return retval;
        }
        catch (Exception e)
        {
            throw new RuntimeException("can't call method: isTextOverflowOnly();\n"
                + e.toString());
        }
    }


}
