/*
 * Holds a table value and a field value, set from two strings or taken from the "table" and
 * "field" keys of a string map, and offers only getters.
 */
package com.sap.platin.r3.personas.util;

import java.util.HashMap;

public class PersonasTypeAheadHash
{
    private String table;
    private String field;
    
    public PersonasTypeAheadHash (String t, String f)
    {
        table = t;
        field = f;
    }
    
    public PersonasTypeAheadHash (HashMap<String,String> value)
    {
        // With a null map both fields stay null, and any of the two keys missing from the map
        // yields null for that field.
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
