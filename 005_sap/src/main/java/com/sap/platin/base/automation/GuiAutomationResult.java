package com.sap.platin.base.automation;

import com.sap.platin.trace.T;

/**
 * This is the information that is returned by an automation call to indicate
 * the result of the call.
 */
public class GuiAutomationResult
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/automation/GuiAutomationResult.java#1 $";

    private Object mValue;
    private String mExceptionText;

    /**
     * Create a new automation result.
     * @param value The return value of the automation call or null
     * @param exceptionText The exception text or null if no exception occured.
     */
    public GuiAutomationResult(Object value, String exceptionText)
    {
        // A null exception text means success. Any text, even an empty one, marks a failure and
        // discards the value.
        if (exceptionText == null)
        {
            mValue = value;
            mExceptionText = null;
            if (T.race("AUT"))
            {
                T.race("AUT", "new GuiAutomationResult: " + mValue + "(" + value + ")"); 
            }
        }
        else
        {
            mValue = null;
            mExceptionText = exceptionText;                
            if (T.race("AUT"))
            {
                T.race("AUT", "new GuiAutomationResult: *** " + exceptionText);
            }
        }
    }
    
    /**
     * Get the result object.
     * @return Return value of the automation call or null
     */
    public Object getResultObject()
    {
        return mValue;
    }
    
    /**
     * Get the text of an exception or null
     * @return The exception text or null if no exception occured
     */
    public String getExceptionText()
    {
        return mExceptionText;
    }
    
    /**
     * Get the return code of the automation call.
     * 0: no error
     * -1: exception occured
     */
    public int getReturnCode()
    {
        // The return code is derived from the exception text alone. A successful call with a null
        // value still returns 0.
        if (mExceptionText != null)
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }
}
