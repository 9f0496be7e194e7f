package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Three-valued, enum-like type; instances exist only in the table, so comparing them with == is
 * reliable.
 */
public class TriState implements Convertable
{
	public static final int UNDECIDED_VALUE = 0;

	public static final int TRUE_VALUE = 1;

	public static final int FALSE_VALUE = 2;

	/**
	 * Internal global table of all known static instances.
	 */
	private static final Hashtable<String, TriState> mInstanceTable = initTable();


	/**
	 * Undecided state.
	 */

	public static final TriState UNDECIDED = mInstanceTable.get("UNDECIDED");

	/**
	 * True state.
	 */

	public static final TriState TRUE = mInstanceTable.get("TRUE");

	/**
	 * FALSE state.
	 */

	public static final TriState FALSE = mInstanceTable.get("FALSE");

	/**
	 * Internal integer representation of this instance for Convertable interface
	 */
	private int mIntValue = -1;

	/**
	 * Internal string representation of this instance for Convertable interface
	 */
	private String mStringValue = null;

	private TriState(String label, int value)
	{
		mIntValue = value;
		mStringValue = label;
	}

	/**
	 * Initialize table with instances of the class
	 * @return Hashtable with instances.
	 */
	public static Hashtable<String, TriState> initTable()
	{
		// Every state is registered under its label and under its integer as text, for example "2"
		// and "FALSE" both give FALSE.
		Hashtable<String, TriState> instanceTable = new Hashtable<String,TriState>(6);
		TriState tmpValue;
		tmpValue = new TriState("UNDECIDED", UNDECIDED_VALUE);
		instanceTable.put("UNDECIDED", tmpValue);
		// Additionally add instance with the integer value as key
		instanceTable.put("" + UNDECIDED_VALUE, tmpValue);

		tmpValue = new TriState("TRUE", TRUE_VALUE);
		instanceTable.put("TRUE", tmpValue);
		// Additionally add instance with the integer value as key
		instanceTable.put("" + TRUE_VALUE, tmpValue);

		tmpValue = new TriState("FALSE", FALSE_VALUE);
		instanceTable.put("FALSE", tmpValue);
		// Additionally add instance with the integer value as key
		instanceTable.put("" + FALSE_VALUE, tmpValue);

		return instanceTable;
	}

	/**
	 * Returns the static instance of TriState with given string label.
	 * The label is case insensitive.
	 */

	public static TriState valueOf(String label)
	{
		// The lookup ignores case, so "true" gives TRUE; a null or unknown label gives null.
		if (label == null) return null;
		label = label.toUpperCase();
		return mInstanceTable.get(label);
	}

	/**
	 * Get the integer value of this instance according to Convertable inteface
	 */
	public int intValue()
	{
		return mIntValue;
	}

	/**
	 * Get the string value of this instance according to Convertable inteface
	 */
	public String stringValue()
	{
		return mStringValue;
	}

	/**
	 * This method is important for <code>switch</code> statements.
	 */
	public boolean equals(int value)
	{
		// Compares only the integer codes: 0 is UNDECIDED, 1 is TRUE, 2 is FALSE.
		return (mIntValue == value);
	}

	/**
	 * Compare the string value of this instance case insensitive
	 * to the given string.
	 */

	public boolean equals(String value)
	{
		// Throws NullPointerException only if the label is null, which the private constructor
		// never receives from initTable.
		return mStringValue.equalsIgnoreCase(value);
	}

	/**
	 * Override of the toString method from Object.class.
	 * Instead of a string with class name and hash number, the value
	 * of stringValue() is returned
	 */

	@Override
	public String toString()
	{
		return stringValue();
	}
}
