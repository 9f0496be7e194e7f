/*
 * Holds a table value and a field value, given either as two strings or read from the "table" and
 * "field" entries of a string map, with getters only.
 */
package com.sap.platin.r3.personas.util;

import java.util.HashMap;

public class PersonasF4HelpHash
{
    private String table;
    private String field;
    
    public PersonasF4HelpHash (String t, String f)
    {
        table = t;
        field = f;
    }
    
    public PersonasF4HelpHash (HashMap<String,String> value)
    {
        // A null map leaves both fields null, and a map without one of these keys leaves that
        // field null.
        if (value != null)
        {
            table = value.get ("table");
            field = value.get ("field");
        }
    }
    
    public String getTable ()
    {
        return table;
    }
    
    public String getField ()
    {
        return field;
    }
}
