package com.sap.platin.wdp.api.Core;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * The available value help designs.
 * @platin
 */
public class ValueHelpDesign implements Convertable
{
	/**
	 * The integer value of No value help
	 * @platin
	 */
	public static final int NONE_VALUE     = 0;
	/**
	 * The integer value of Calendar.
	 * @platin
	 */
	public static final int CALENDAR_VALUE = 1;
	/**
	 * The integer value of Calculator
	 * @platin
	 */
	public static final int CALCULATOR_VALUE = 2;
	/**
	 * The integer value of Table.
	 * @platin
	 */
	public static final int TABLE_VALUE = 3;

	/**
	 * The instance-table.
	 */
	private static final Hashtable<String, ValueHelpDesign> mInstanceTable = initTable();

	/**
	 * ValueHelpDesign<code>NONE</code>:
	 *
	 * No value help.
	 *
	 * @platin
	 */
	public static final ValueHelpDesign NONE = mInstanceTable.get("NONE");

	/**
	 * ValueHelpDesign<code>CALENDAR</code>:
	 *
	 * Calendar.
	 *
	 * @platin
	 */
	public static final ValueHelpDesign CALENDAR = mInstanceTable.get("CALENDAR");

	/**
	 * ValueHelpDesign<code>CALCULATOR</code>:
	 *
	 * Calculator.
	 *
	 * @platin
	 */
	public static final ValueHelpDesign CALCULATOR = mInstanceTable.get("CALCULATOR");

	/**
	 * ValueHelpDesign<code>TABLE</code>:
	 *
	 * Table.
	 *
	 * @platin
	 */
	public static final ValueHelpDesign TABLE = mInstanceTable.get("TABLE");

	/**
	 * The constructor.
	 * @param label     The string representation.
	 * @param value     The int representation.
	 * @platin
	 */
	private ValueHelpDesign (String label, int value)
	{
		// Label and int value are both fixed at construction; the only instances are the four
		// built in initTable, so identity comparison between them holds.
		mIntValue = value;
		mStringValue = label;
	}

	/**
	 * Initializes the mInstanceTable table.
	 * @return the hash table.
	 */
	public static Hashtable<String, ValueHelpDesign> initTable()
	{
		ValueHelpDesign tmpValue;
	  	// Each instance goes in twice, under its label and under its int value as a decimal
	  	// string, so eight entries in all. For example, CALENDAR is reachable by both "CALENDAR"
	  	// and "1".
	  	Hashtable<String, ValueHelpDesign> instanceTable = new Hashtable<String, ValueHelpDesign> (8);

		// The int constants are compile-time constants, so they are usable here even though
		// initTable runs during static initialization.
		tmpValue = new ValueHelpDesign("NONE", NONE_VALUE);
		instanceTable.put("NONE", tmpValue);
		instanceTable.put(Integer.toString(tmpValue.intValue()), tmpValue);

		tmpValue = new ValueHelpDesign("CALENDAR", CALENDAR_VALUE);
		instanceTable.put("CALENDAR", tmpValue);
		instanceTable.put(Integer.toString(tmpValue.intValue()), tmpValue);

		tmpValue = new ValueHelpDesign("CALCULATOR", CALCULATOR_VALUE);
		instanceTable.put("CALCULATOR", tmpValue);
		instanceTable.put(Integer.toString(tmpValue.intValue()), tmpValue);

		tmpValue = new ValueHelpDesign("TABLE", TABLE_VALUE);
		instanceTable.put("TABLE", tmpValue);
		instanceTable.put(Integer.toString(tmpValue.intValue()), tmpValue);

		return instanceTable;
	}

	/**
	 * Returns the specified ValueHelpDesign representation.
	 * @param v  a containing string representation.
	 * @return v as parsed ValueHelpDesign.
	 * @platin
	 */
	public static ValueHelpDesign valueOf(String v) {
		if (v == null)
		{
			return null;
		}
		// Upper-casing makes label lookup case-insensitive, so "calendar" finds CALENDAR; digit
		// keys such as "3" are unaffected. An unknown string returns null rather than throwing.
		v = v.toUpperCase();
		return mInstanceTable.get(v);
	}

	/**
	 * Returns the int representation of this instance.
	 * @return the int representation of this instance.
	 * @platin

	 */
	public int intValue() { return mIntValue; }

	/**
	 * Returns the string representation of this instance.
	 * @return the string representation of this instance.
	 * @platin
	 */
	public String stringValue() { return mStringValue; }

	/**
	 * Tests this instance for equality with another.
	 *	@param value The other int representation.
	 *	@return True or false
	 * @platin
	 */
	public boolean equals(int value) { return (mIntValue == value); }

	/**
	 * Tests this instance for equality with another.
	 *	@param value The other string representation.
	 *	@return True or false.
	 * @platin
	 */
	public boolean equals(String value) { return (mStringValue.equalsIgnoreCase(value)); }

	/**
	 * An integer representation of this instance.
	 */
	private int mIntValue = -1;

	/** A string representation of this instance. */
	private String mStringValue = null;

	/**
	 * Returns the string representation of this instance.
	 * @return the string representation of this instance.
	 * @platin
	 */
	public String toString() { return stringValue(); }
}
