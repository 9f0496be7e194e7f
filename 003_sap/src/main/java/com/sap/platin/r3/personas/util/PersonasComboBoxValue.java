package com.sap.platin.r3.personas.util;

/**
 * This class encapsulates a combo box value (key, value and delete flag)
 * of a Personas component.
 */
public class PersonasComboBoxValue
{
    private String mKey;
    private String mValue;
    private boolean mDelete;

    /**
     * The delete flag is stored as given; this class never interprets it.
     */
    public PersonasComboBoxValue (String key, String value, boolean delete)
    {
        mKey = key;
        mValue = value;
        mDelete = delete;
    }

    @Override
    public String toString()
    {
        return "\nPersonasComboBoxValue\n\tkey: " + mKey + "\n\tvalue: "
                + mValue + "\n\tdelete: " + mDelete;
    }

    public String getKey ()
    {
        return mKey;
    }

    public String getValue ()
    {
        return mValue;
    }

    public boolean isDelete ()
    {
        return mDelete;
    }
}
