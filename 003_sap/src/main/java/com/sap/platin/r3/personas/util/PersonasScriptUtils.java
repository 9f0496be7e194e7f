package com.sap.platin.r3.personas.util;

import com.sap.platin.r3.personas.PersonasManager;

import java.util.HashMap;

/**
 * Helper methods to convert between script objects and JSON strings
 * using the Personas script manager.
 */
public class PersonasScriptUtils
{
    /**
     * Converts a script object into its JSON string representation.
     * 
     * @param pm The personas manager whose script manager runs the conversion.
     * @param jsObject The Javascript object to convert.
     * @return The JSON string representation of the Javascript object,
     * or null if jsObject is null.
     */
    public static String convertToJSONString(PersonasManager pm, Object jsObject)
    {
        // Both helpers run a short script through the Personas script manager, so they need a
        // manager with a script manager ready.
        String retVal = null;
        if (jsObject != null) {
            // The object is passed in as the script parameter named "o", which must match the key
            // put below.
            String script = "return JSON.stringify (o);";

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("o", jsObject);
            // The cast assumes the script result is a String or null; any other result type throws
            // ClassCastException.
            retVal = (String) pm.getScriptManager().executeScript("convert to JSON string", script, params, null);
        }

        return retVal;
    }

    /**
     * Converts a JSON string back into a script object.
     * 
     * @param pm The personas manager whose script manager runs the conversion.
     * @param jsonString The JSON string representation of the Javascript object.
     * @return The Javascript object, or null if jsonString is null.
     */
    public static Object convertToJSObject(PersonasManager pm, String jsonString)
    {
        Object retVal = null;
        if (jsonString != null) {
            // The string is bound to the parameter "s"; invalid JSON fails inside the script
            // manager, not here.
            String script = "return JSON.parse (s);";

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("s", jsonString);
            retVal = pm.getScriptManager().executeScript("convert to JSON object", script, params, null);
        }

        return retVal;
    }

}
