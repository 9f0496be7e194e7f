package com.sap.platin.r3.personas;

import com.sap.platin.base.cfw.BasicPersonasComponentI;
import com.sap.platin.r3.api.event.GuiSystemAction;
import com.sap.platin.r3.personas.util.PersonasScriptUtils;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Class used by script APIs to interact with GuiRFC objects in javascript
 */
public class GuiRFC implements BasicPersonasComponentI {

    // internal id
    private String mId = UUID.randomUUID().toString();
    // active gui session
    private GuiSession mSession;
    // remote destination
    private String mDestination;
    // function name
    private String mFunctionName;
    // map containing parameters (JSON)
    private HashMap<String, String> mParameters;
    // whether return value shall be received
    private boolean mReturnValue;

    // map containing the result parameters (JSON)
    private HashMap<String, String> mResults;
    // list of result names (as JSON string)
    private String mRequestedResults;
    // exception details
    private String mExceptionType;
    /**
     * The exception fields are cleared by each send, and are filled only through their setters.
     */
    private String mExceptionText;

    public GuiRFC(GuiSession session, String functionName, String destination) {
        mSession = session;
        mFunctionName = functionName;
        mDestination = destination;
        mParameters = new HashMap<String, String>();
        mReturnValue = false;

        if (T.race("SCRIPT"))
            T.race("SCRIPT", "RFC(" + mId + ") function: " + functionName + ", destination: " + destination);
    }

    /**
     * Clears all internal data
     */
    public void clearAll() {
        if (T.race("SCRIPT"))
            T.race("SCRIPT", "RFC.clearAll(" + mId + ")");

        mFunctionName = null;
        mDestination = null;
        // The parameter map itself is kept, while the results map is cleared and then dropped.
        mParameters.clear();

        if (mResults != null)
            mResults.clear();
        mResults = null;
        mRequestedResults = null;

        mReturnValue = false;
    }

    /**
     * Returns internal id for this object.
     * 
     * @return the unique id of this object
     */
    public String getId() {
        return mId;
    }

    /**
     * Sets the function name to call.
     * 
     * @param functionName
     *            the function name
     */
    public void setFunctionName(String functionName) {
        if (T.race("SCRIPT"))
            T.race("SCRIPT", "RFC.setFunctionName(" + mId + "): " + functionName);

        mFunctionName = functionName;
    }

    /**
     * Returns the set function name.
     * 
     * @return the function name
     */
    public String getFunctionName() {
        return mFunctionName;
    }

    /**
     * Sets the destination for this RFC.
     * 
     * @param destination
     *            the destination name
     */
    public void setDestination(String destination) {
        if (T.race("SCRIPT"))
            T.race("SCRIPT", "RFC.setDestination(" + mId + "): " + destination);

        mDestination = destination;
    }

    /**
     * Returns set destination for this RFC.
     * 
     * @return the set destination
     */
    public String getDestination() {
        return mDestination;
    }

    /**
     * Sets a parameter or value for given field.
     * <p>
     * Value may be a plain javascript object, which will be converted to JSON using the personas
     * manager.
     * 
     * @param name
     *            the field name
     * @param value
     *            value for the field, which may be a JSON-String or a javascript object
     */
    public void setParameter(String name, Object value) {
        if (T.race("SCRIPT"))
            T.race("SCRIPT", "RFC.setParameter(" + mId + "): " + name + ", value: " + value);

        String jsonData = null;
        // A String is taken as JSON already and stored without parsing; any other value goes to
        // the personas manager's JSON conversion.
        if (value instanceof String)
            jsonData = (String) value;
        else
            jsonData = PersonasScriptUtils.convertToJSONString(mSession.getPersonasManager(), value);

        // Setting the same name again replaces the earlier value.
        mParameters.put(name, jsonData);
    }

    /**
     * Returns parameters.
     * 
     * @return the parameters
     */
    public HashMap<String, String> getParams() {
        return mParameters;
    }

    /**
     * Defines which result parameters shall be returned. All others will be discarded.
     * 
     * @param list
     *            a list of result names. Both a javascript array and a JSON string will be accepted.
     */
    public void requestResults(Object list) {
        if (T.race("SCRIPT"))
            T.race("SCRIPT", "RFC.requestResults(" + mId + "): " + list);

        String jsonData = null;
        // As with parameters, a String is stored as JSON text without checking.
        if (list instanceof String)
            jsonData = (String) list;
        else
            jsonData = PersonasScriptUtils.convertToJSONString(mSession.getPersonasManager(), list);

        mRequestedResults = jsonData;
    }

    /**
     * Returns the list of requested results.
     * 
     * @return requested results as a JSON string
     */
    public String getRequestedResults() {
        return mRequestedResults;
    }

    /**
     * Triggers the execution of the RFC
     */
    public void send() {
        if (T.race("SCRIPT"))
            T.race("SCRIPT", "RFC.send(" + mId + ")");

        // clear previous results
        mResults = null;
        mExceptionType = null;
        mExceptionText = null;

        // call the rfc
        mSession.getPersonasManager().callRFC(this);

        // submit a dummy system event to trigger a running XMLTree patch (if any)
        GuiSystemAction ev = new GuiSystemAction(mSession, "%_GS 0 4");
        mSession.guiEventOccurred(ev);

    }

    /**
     * Sets whether return value shall be retrieved.
     * 
     * @param retVal
     *            the return value
     */
    public void setReturnValue(boolean retVal) {
        if (T.race("SCRIPT"))
            T.race("SCRIPT", "RFC.setReturnValue(" + mId + "): " + retVal);

        mReturnValue = retVal;
    }

    /**
     * Returns the return value.
     * 
     * @return the return value
     */
    public boolean getReturnValue() {
        return mReturnValue;
    }

    /**
     * Sets the result for the current returns.
     * 
     * @param results
     *            map of name/value pairs
     */
    public void setResults(HashMap<String, String> results) {
        if (T.race("SCRIPT")) {
            T.race("SCRIPT", "RFC.setResults(" + mId + "):");
            // The results map must not be null while SCRIPT tracing is on, or this loop throws
            // NullPointerException.
            for (Map.Entry<String, String> e : results.entrySet())
                T.race("SCRIPT", "   result: " + e.getKey() + ": " + e.getValue());
        }

        // The map is stored as given, not copied.
        mResults = results;
    }

    /**
     * Returns the result for given result key. If there is no result or the name key does not exist
     * in results, null will be returned.
     * 
     * @param name
     *            the key in the result map
     * @return the value for the given key or null
     */
    public String getResult(String name) {
        String retVal = null;

        if (mResults != null)
            retVal = mResults.get(name);

        return retVal;
    }

    /**
     * Returns the javascript object for given result name. If there is no result or the name key
     * does not exist in the result, it will return null.
     *
     * @param name
     *            key name
     * @return converted javascript object or null.
     */
    public Object getResultObject(String name) {
        Object retVal = null;

        // A null name returns null here, while getResult passes null on to the map lookup.
        if (name != null && mResults != null)
            retVal = PersonasScriptUtils.convertToJSObject(mSession.getPersonasManager(), mResults.get(name));

        return retVal;
    }

    /**
     * Sets the exception type.
     * 
     * @param type
     *            the type
     */
    public void setExceptionType(String type) {
        if (T.race("SCRIPT"))
            T.race("SCRIPT", "RFC.setExceptionType(" + mId + "): " + type);

        mExceptionType = type;
    }

    /**
     * Returns the exception type
     * 
     * @return the exception type
     */
    public String getExceptionType() {
        return mExceptionType;
    }

    /**
     * Sets the exception text.
     * 
     * @param text
     *            the exception text
     */
    public void setExceptionText(String text) {
        if (T.race("SCRIPT"))
            T.race("SCRIPT", "RFC.setExceptionText(" + mId + "): " + text);

        mExceptionText = text;
    }

    /**
     * Returns the exception text.
     * 
     * @return the exception text
     */
    public String getExceptionText() {
        return mExceptionText;
    }

    /**
     * Returns "grfc"
     * 
     * @return always grfc
     */
    @Override
    public String getPersonasType() {
        // Scripts identify this object by this type string.
        return "grfc";
    }

}
