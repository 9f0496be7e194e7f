/*
 * Defines a closed set of table selection modes as shared instances, each pairing a label with a
 * fixed integer code. One lookup table maps both the label and the decimal string of the code to
 * the same instance, so valueOf accepts either form. The public constants are read out of that
 * table rather than built separately, so they and valueOf hand out the objects created by the
 * initTable call that fills mInstanceTable.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

public class TableSelectionMode implements Convertable
{

	// Must be initialized before the instance constants below read from it
	private static final java.util.Hashtable<String, TableSelectionMode> mInstanceTable = initTable();

	public static final TableSelectionMode AUTO = mInstanceTable.get("AUTO");

	static final public int AUTO_VALUE = 0;

	public static final TableSelectionMode SINGLE = mInstanceTable.get("SINGLE");

	static final public int SINGLE_VALUE = 2;

	public static final TableSelectionMode MULTI = mInstanceTable.get("MULTI");

	static final public int MULTI_VALUE = 4;

	public static final TableSelectionMode NONE = mInstanceTable.get("NONE");

	static final public int NONE_VALUE = 6;

	public static final TableSelectionMode SINGLENOLEAD = mInstanceTable.get("SINGLENOLEAD");

	static final public int SINGLENOLEAD_VALUE = 7;

	public static final TableSelectionMode MULTINOLEAD = mInstanceTable.get("MULTINOLEAD");

	static final public int MULTINOLEAD_VALUE = 8;

	private int mIntValue = -1;

	private String mStringValue = null;

	private TableSelectionMode(String label, int value)
	{
		mIntValue = value;
		mStringValue = label;
	}

	/**
	 * The *_VALUE fields are compile-time constants, so they already hold their numbers here even
	 * though they are declared after mInstanceTable. Each mode goes in under two keys, which gives
	 * twelve entries for six modes; the codes are not contiguous, so "1", "3" and "5" have no
	 * entry.
	 */
	static public java.util.Hashtable<String, TableSelectionMode> initTable()
	{
		java.util.Hashtable<String, TableSelectionMode> instanceTable = new java.util.Hashtable<String, TableSelectionMode>(
		                                                                                                                    12);
		TableSelectionMode tmpValue = new TableSelectionMode("AUTO", AUTO_VALUE);
		instanceTable.put("AUTO", tmpValue);
		instanceTable.put("0", tmpValue);
		tmpValue = new TableSelectionMode("SINGLE", SINGLE_VALUE);
		instanceTable.put("SINGLE", tmpValue);
		instanceTable.put("2", tmpValue);
		tmpValue = new TableSelectionMode("MULTI", MULTI_VALUE);
		instanceTable.put("MULTI", tmpValue);
		instanceTable.put("4", tmpValue);
		tmpValue = new TableSelectionMode("NONE", NONE_VALUE);
		instanceTable.put("NONE", tmpValue);
		instanceTable.put("6", tmpValue);
		tmpValue = new TableSelectionMode("SINGLENOLEAD", SINGLENOLEAD_VALUE);
		instanceTable.put("SINGLENOLEAD", tmpValue);
		instanceTable.put("7", tmpValue);
		tmpValue = new TableSelectionMode("MULTINOLEAD", MULTINOLEAD_VALUE);
		instanceTable.put("MULTINOLEAD", tmpValue);
		instanceTable.put("8", tmpValue);
		return instanceTable;
	}

	/**
	 * Upper-casing makes the label lookup case-insensitive: "multi" gives MULTI, and "4" also
	 * gives MULTI. A null or unknown key yields null.
	 */
	static public TableSelectionMode valueOf(String label)
	{
		if (label == null) {
			return null;
		}
		label = label.toUpperCase();
		return mInstanceTable.get(label);
	}

	public int intValue()
	{
		return mIntValue;
	}

	public String stringValue()
	{
		return mStringValue;
	}

	public boolean equals(int value)
	{
		return (mIntValue == value);
	}

	public boolean equals(String value)
	{
		return (mStringValue.equalsIgnoreCase(value));
	}

	/** Return the String representation of the object. */
	@Override
	public String toString()
	{
		return stringValue();
	}
}
