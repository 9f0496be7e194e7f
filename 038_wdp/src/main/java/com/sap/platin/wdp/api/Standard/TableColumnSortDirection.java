/*
 * Lists the four sort states of a column, UP, DOWN, NONE and NOTSORTABLE, as shared instances with
 * codes 0 to 3. TableColumnBase stores one in its sortState property and returns NONE when the
 * property is unset. The static table from initTable, keyed by label and by code text, feeds both
 * valueOf and the public constants. The private constructor keeps other code from making further
 * instances.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * The sort state of a column.
 */
public class TableColumnSortDirection implements Convertable
{
	public static final int UP_VALUE = 0;

	public static final int DOWN_VALUE = 1;

	public static final int NONE_VALUE = 2;

	public static final int NOTSORTABLE_VALUE = 3;

	private int mIntValue = -1;

	private String mStringValue = null;

	// ----------------------------------------------------------------------------
	// Map of the different int String pairs
	// ----------------------------------------------------------------------------
	public static Hashtable<String,TableColumnSortDirection> initTable()
	{
		// Capacity 8 is four states times their two keys, for example "NONE" and "2" for the same
		// object.
		Hashtable<String,TableColumnSortDirection> instanceTable = new Hashtable<String,TableColumnSortDirection>(8);
		TableColumnSortDirection tmpValue = null;
		tmpValue = new TableColumnSortDirection("UP",UP_VALUE);
		instanceTable.put("UP", tmpValue);
		instanceTable.put(Integer.toString(UP_VALUE), tmpValue);
		tmpValue = new TableColumnSortDirection("DOWN",DOWN_VALUE);
		instanceTable.put("DOWN", tmpValue);
		instanceTable.put(Integer.toString(DOWN_VALUE), tmpValue);
		tmpValue = new TableColumnSortDirection("NONE",NONE_VALUE);
		instanceTable.put("NONE", tmpValue);
		instanceTable.put(Integer.toString(NONE_VALUE), tmpValue);
		tmpValue = new TableColumnSortDirection("NOTSORTABLE",NOTSORTABLE_VALUE);
		instanceTable.put("NOTSORTABLE", tmpValue);
		instanceTable.put(Integer.toString(NOTSORTABLE_VALUE), tmpValue);

		return instanceTable;
	}

	/**
	 * Placed before the constants on purpose: class initialization assigns static fields in order,
	 * and the constants look themselves up here.
	 */
	private static final Hashtable<String,TableColumnSortDirection> mInstanceTable = initTable();

	public static TableColumnSortDirection valueOf(String p_value)
	{
		if (null == p_value)
		{
			return null;
		}
		// After upper-casing, "down" and "1" both return DOWN. A null input returns null without
		// any lookup, and unknown text such as "4" or "ascending" also yields null.
		p_value = p_value.toUpperCase();
		return mInstanceTable.get(p_value);
	}

	// ----------------------------------------------------------------------------
	// UP
	// ----------------------------------------------------------------------------
	public static final TableColumnSortDirection UP =
			mInstanceTable.get("UP");
	
	// ----------------------------------------------------------------------------
	// DOWN
	// ----------------------------------------------------------------------------
	public static final TableColumnSortDirection DOWN =
			mInstanceTable.get("DOWN");
	
	// ----------------------------------------------------------------------------
	// NONE
	// ----------------------------------------------------------------------------
	public static final TableColumnSortDirection NONE =
			mInstanceTable.get("NONE");
	
	// ----------------------------------------------------------------------------
	// NOTSORTABLE
	// ----------------------------------------------------------------------------
	public static final TableColumnSortDirection NOTSORTABLE =
			mInstanceTable.get("NOTSORTABLE");
	
	// ----------------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------------
	private TableColumnSortDirection(String p_label,int p_value)
	{
		mIntValue = p_value;
		mStringValue = p_label;
	}

	// ----------------------------------------------------------------------------
	// Convertable
	// ----------------------------------------------------------------------------
	public int intValue()
    {
		// Returns the code given at construction: 0 for UP through 3 for NOTSORTABLE.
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
		// True when the code matches, so NONE.equals(2) holds.
		return (mIntValue == p_value);
	}
	
	// ----------------------------------------------------------------------------
	// Convertable
	// ----------------------------------------------------------------------------
	public boolean equals(String p_value)
	{
		// A case-insensitive match on the label that returns false for null; it overloads rather
		// than overrides Object.equals.
		return mStringValue.equalsIgnoreCase(p_value);
	}
	
  /**
   * Gives the upper-case label, so valueOf(x.toString()) returns x for each of the four constants.
   */
  public String toString() {
    return stringValue();
  }
}
