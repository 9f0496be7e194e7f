package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Enum-like type with a fixed set of shared instances; instances are only made inside initTable,
 * so they can be compared with ==.
 */
public class TreeNodeDesign implements Convertable
{
	public static final int STANDARD_VALUE = 0;

	public static final int EMPHASIZED_VALUE = 1;

	/**
	 * Internal global table of all known static instances.
	 */
	private static final Hashtable<String, TreeNodeDesign> mInstanceTable = initTable();


	/**
	 * Standard tree node design.
	 */

	public static final TreeNodeDesign STANDARD = mInstanceTable.get("STANDARD");

	/**
	 * Emphasized tree node design.
	 */

	public static final TreeNodeDesign EMPHASIZED = mInstanceTable.get("EMPHASIZED");

	/**
	 * Internal integer representation of this instance for Convertable interface
	 */
	private int mIntValue = -1;

	/**
	 * Internal string representation of this instance for Convertable interface
	 */
	private String mStringValue = null;

	/**
	 * The constructor is private, so the shared instances are the only ones that exist.
	 */
	private TreeNodeDesign(String label, int value)
	{
		mIntValue = value;
		mStringValue = label;
	}

	/**
	 * Initialize table with instances of the class
	 * @return Hashtable with instances.
	 */
	public static Hashtable<String, TreeNodeDesign> initTable()
	{
		// Each instance is stored twice, under its label and under its integer as text, so
		// valueOf("1") and valueOf("EMPHASIZED") return the same object.
		Hashtable<String, TreeNodeDesign> instanceTable = new Hashtable<String,TreeNodeDesign>(4);
		TreeNodeDesign tmpValue;
		tmpValue = new TreeNodeDesign("STANDARD", STANDARD_VALUE);
		instanceTable.put("STANDARD", tmpValue);
		// Additionally add instance with the integer value as key
		instanceTable.put("" + STANDARD_VALUE, tmpValue);

		tmpValue = new TreeNodeDesign("EMPHASIZED", EMPHASIZED_VALUE);
		instanceTable.put("EMPHASIZED", tmpValue);
		// Additionally add instance with the integer value as key
		instanceTable.put("" + EMPHASIZED_VALUE, tmpValue);

		return instanceTable;
	}

	/**
	 * Returns the static instance of TreeNodeDesign with given string label.
	 * The label is case insensitive.
	 */

	public static TreeNodeDesign valueOf(String label)
	{
		// Lookup uppercases the label, so "emphasized" works, and an unknown label gives null.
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
		// This overloads equals rather than overriding equals(Object), so an int argument compares
		// codes, and anything else falls back to identity.
		return (mIntValue == value);
	}

	/**
	 * Compare the string value of this instance case insensitive
	 * to the given string.
	 */

	public boolean equals(String value)
	{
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
