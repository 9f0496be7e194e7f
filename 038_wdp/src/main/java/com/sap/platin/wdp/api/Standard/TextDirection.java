/*
 * Defines the text directions as shared instances, each pairing a label with an integer code. They
 * are looked up through one table keyed by both the label and the decimal code string. The public
 * constants and valueOf both read that table, so they hand out the same objects.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

public class TextDirection implements Convertable
{

	// Must be initialized before the instance constants below read from it
	private static final java.util.Hashtable<String, TextDirection> mInstanceTable = initTable();

	public static final TextDirection LTR = mInstanceTable.get("LTR");

	static final public int LTR_VALUE = 0;

	public static final TextDirection RTL = mInstanceTable.get("RTL");

	static final public int RTL_VALUE = 1;

	public static final TextDirection INHERIT = mInstanceTable.get("INHERIT");

	static final public int INHERIT_VALUE = 2;

	private int mIntValue = -1;

	private String mStringValue = null;

	private TextDirection(String label, int value)
	{
		mIntValue = value;
		mStringValue = label;
	}

	static public java.util.Hashtable<String, TextDirection> initTable()
	{
		java.util.Hashtable<String, TextDirection> instanceTable = new java.util.Hashtable<String, TextDirection>(
		                                                                                                          6);
		// The codes are 0, 1 and 2 and are stored as strings too, so valueOf("1") and
		// valueOf("rtl") both return RTL; the table holds six keys for three directions.
		TextDirection tmpValue = new TextDirection("LTR", LTR_VALUE);
		instanceTable.put("LTR", tmpValue);
		instanceTable.put("0", tmpValue);
		tmpValue = new TextDirection("RTL", RTL_VALUE);
		instanceTable.put("RTL", tmpValue);
		instanceTable.put("1", tmpValue);
		tmpValue = new TextDirection("INHERIT", INHERIT_VALUE);
		instanceTable.put("INHERIT", tmpValue);
		instanceTable.put("2", tmpValue);
		return instanceTable;
	}

	static public TextDirection valueOf(String label)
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

	/**
	 * This overloads Object.equals rather than overriding it, so collections still compare
	 * instances by identity.
	 */
	public boolean equals(int value)
	{
		return (mIntValue == value);
	}

	/**
	 * Labels are compared ignoring case: RTL.equals("rtl") is true, and a null argument gives
	 * false.
	 */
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
