package com.sap.platin.r3.personas.util;

import java.util.HashMap;

/**
 * Represents the information used by the Personas thread, i.e. to give the 
 * Personas thread the information about what to do: either a script to
 * execute or a runnable to run.
 */
public class PersonasThreadObject
{
    /**
     * An instance is either a script item or a runnable item; the two constructors fill different
     * fields.
     */
    private String mEventName;
    private String mScript;
    private HashMap<String, Object> mParams;
    private String mResult; // the result of the script
    private String mScriptId; // ID of the script
    private String mCallBackId;
    private Object mContext;
    private Runnable mRunnable;

    /**
     * An empty or null script makes isScript false, so such an item is treated as a runnable item,
     * and with no runnable it does nothing.
     */
    public PersonasThreadObject (String name, String script, HashMap<String, Object> params, String scriptId, String callbackId, Object context)
    {
        mEventName = name;
        mScript = script;
        mParams = params;
        // The result starts null and changes only through setResult.
        mResult = null;
        mScriptId = scriptId;
        mCallBackId = callbackId;
        mContext = context;
        mRunnable = null;
    }
    
    public PersonasThreadObject (Runnable runnable)
    {
        mEventName = null;
        mScript = null;
        mParams = null;
        mResult = null;
        mScriptId = null;
        mCallBackId = null;
        mContext = null;
        mRunnable = runnable;
    }
    
    /**
     * Scripts take precedence: the runnable is checked only when this is false.
     */
    public boolean isScript ()
    {
        return (mScript != null && mScript.length() > 0);
    }

    public String getEventName ()
    {
        return mEventName;
    }

    public String getScript ()
    {
        return mScript;
    }

    public HashMap<String, Object> getParams ()
    {
        return mParams;
    }
    
    public void setResult (String result)
    {
        mResult = result;
    }
    
    public String getResult ()
    {
        return mResult;
    }
    
    public String getScriptId ()
    {
        return mScriptId;
    }

    public String getCallbackId ()
    {
        return mCallBackId;
    }

    public Object getContext ()
    {
        return mContext;
    }

    public Runnable getRunnable ()
    {
        return mRunnable;
    }
}
