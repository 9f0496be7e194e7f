/*
 * Represents a column's fixation position as one of three shared instances, each pairing a label
 * with an int code. The private constructor means only initTable creates instances. The static
 * table it builds maps both the label and the code's decimal string to the same instance, and
 * valueOf looks inputs up there after upper-casing them. The public constants are read from that
 * same table, so an instance returned by valueOf is the same object as the matching constant.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Defines the fixation position of a column. Note: This is only usable if the
 * table is virtualized.
  *    <ul> <li>notFixed: The column is not fixed.
  *  <li>left: The column is fixed at the left position, after possible explicitly
  * fixed columns.
  *  <li>right: The column is fixed at the right position.
  *  </ul>
 * <P>
 */
public class TableColumnFixedPosition implements Convertable
{
	public static final int NOTFIXED_VALUE = 1;

	public static final int LEFT_VALUE = 2;

	public static final int RIGHT_VALUE = 3;

	/**
	 * The constructor always overwrites this start value, so every instance built through
	 * initTable holds 1, 2 or 3 here.
	 */
	private int mIntValue = -1;

	private String mStringValue = null;

	// ----------------------------------------------------------------------------
	// Map of the different int String pairs
	// ----------------------------------------------------------------------------
	public static Hashtable<String,TableColumnFixedPosition> initTable()
	{
		// Capacity 6 fits three instances registered under two keys each: NOTFIXED and "1", LEFT
		// and "2", RIGHT and "3".
		Hashtable<String,TableColumnFixedPosition> instanceTable = new Hashtable<String,TableColumnFixedPosition>(6);
		TableColumnFixedPosition tmpValue = null;
		tmpValue = new TableColumnFixedPosition("NOTFIXED",NOTFIXED_VALUE);
		instanceTable.put("NOTFIXED", tmpValue);
		instanceTable.put(Integer.toString(NOTFIXED_VALUE), tmpValue);
		tmpValue = new TableColumnFixedPosition("LEFT",LEFT_VALUE);
		instanceTable.put("LEFT", tmpValue);
		instanceTable.put(Integer.toString(LEFT_VALUE), tmpValue);
		tmpValue = new TableColumnFixedPosition("RIGHT",RIGHT_VALUE);
		instanceTable.put("RIGHT", tmpValue);
		instanceTable.put(Integer.toString(RIGHT_VALUE), tmpValue);

		return instanceTable;
	}

	/**
	 * This must be initialized before the constant fields below, because static fields run in
	 * textual order; if it were placed after them, NOTFIXED, LEFT and RIGHT would stay null.
	 */
	private static final Hashtable<String,TableColumnFixedPosition> mInstanceTable = initTable();

	public static TableColumnFixedPosition valueOf(String p_value)
	{
		if (null == p_value)
		{
			return null;
		}
		// Upper-casing makes the lookup case-insensitive, so "left" and "2" both yield LEFT, while
		// a digit string passes unchanged. An unknown text, or "0" (which no code here uses),
		// returns null.
		p_value = p_value.toUpperCase();
		return mInstanceTable.get(p_value);
	}

	// ----------------------------------------------------------------------------
	// NOTFIXED
	// ----------------------------------------------------------------------------
	public static final TableColumnFixedPosition NOTFIXED =
			mInstanceTable.get("NOTFIXED");
	
	// ----------------------------------------------------------------------------
	// LEFT
	// ----------------------------------------------------------------------------
	public static final TableColumnFixedPosition LEFT =
			mInstanceTable.get("LEFT");
	
	// ----------------------------------------------------------------------------
	// RIGHT
	// ----------------------------------------------------------------------------
	public static final TableColumnFixedPosition RIGHT =
			mInstanceTable.get("RIGHT");
	
	// ----------------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------------
	private TableColumnFixedPosition(String p_label,int p_value)
	{
		mIntValue = p_value;
		mStringValue = p_label;
	}

	// ----------------------------------------------------------------------------
	// Convertable
	// ----------------------------------------------------------------------------
	public int intValue()
    {
		return mIntValue;
	}

	// ----------------------------------------------------------------------------
	// Convertable
	// ----------------------------------------------------------------------------
	public String stringValue()
	{
		return mStringValue;
	}

	// ----------------------------------------------------------------------------
	// Convertable
	// ----------------------------------------------------------------------------
	public boolean equals(int p_value)
	{
		// This compares only the code, so LEFT.equals(2) is true.
		return (mIntValue == p_value);
	}
	
	// ----------------------------------------------------------------------------
	// Convertable
	// ----------------------------------------------------------------------------
	public boolean equals(String p_value)
	{
		// The label is compared ignoring case, so equals("right") is true for RIGHT, and a null
		// argument gives false. Neither overload overrides Object.equals, which stays
		// identity-based.
		return mStringValue.equalsIgnoreCase(p_value);
	}
	
  public String toString() {
    return stringValue();
  }
}
