package com.sap.platin.r3.personas.util;

/**
 * This class encapsulates the table and field data of a Personas
 * F4 help request.
 */
public class PersonasShowF4Help
{
    // The ID of the table to provide the F4 data.
    private String mTable;
    // The ID of the field within the table.
    private String mField;

    /**
     * Both values are stored as given; null is not rejected.
     */
    public PersonasShowF4Help (String table, String field)
    {
        mTable = table;
        mField = field;
    }

    @Override
    public String toString()
    {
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
