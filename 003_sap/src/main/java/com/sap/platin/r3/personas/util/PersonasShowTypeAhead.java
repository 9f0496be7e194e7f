package com.sap.platin.r3.personas.util;

/**
 * This class encapsulates the table and field data of a Personas
 * type ahead request.
 */
public class PersonasShowTypeAhead 
{
    // The ID of the table to provide the data.
    private String mTable;
    // The ID of the field within the table.
    private String mField;

    public PersonasShowTypeAhead (String table, String field)
    {
        mTable = table;
        mField = field;
    }

    @Override
    public String toString()
    {
        // The text reuses the PersonasShowF4Help label, so log output does not tell the two
        // request types apart.
        return "\nPersonasShowF4Help\n\ttable: " + mTable + "\n\tfield: " + mField;
    }

    public String getTable ()
    {
        return mTable;
    }

    public String getField ()
    {
        return mField;
    }
}
