/*
 * Models a column's selection state as three shared instances, NOTSELECTABLE, SELECTED and
 * NOTSELECTED, with codes 0, 1 and 2. TableColumnBase keeps one as its colSelectionState property,
 * which is marked view-state changeable there, and reads NOTSELECTABLE when nothing is set.
 * Instances come only from initTable through the private constructor. valueOf and the public
 * constants both read the same static table, so the object for a given state is shared.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Defines if the column is selectable by default. If the column is selected, then the selectedCellVariant is used.
 * <P>
 */
public class TableColumnSelectionState implements Convertable
{
	public static final int NOTSELECTABLE_VALUE = 0;

	public static final int SELECTED_VALUE = 1;

	public static final int NOTSELECTED_VALUE = 2;

	private int mIntValue = -1;

	private String mStringValue = null;

	// ----------------------------------------------------------------------------
	// Map of the different int String pairs
	// ----------------------------------------------------------------------------
	public static Hashtable<String,TableColumnSelectionState> initTable()
	{
		// Capacity 6 holds three states under two keys each; for instance, "SELECTED" and "1" both
		// map to the same object.
		Hashtable<String,TableColumnSelectionState> instanceTable = new Hashtable<String,TableColumnSelectionState>(6);
		TableColumnSelectionState tmpValue = null;
		tmpValue = new TableColumnSelectionState("NOTSELECTABLE",NOTSELECTABLE_VALUE);
		instanceTable.put("NOTSELECTABLE", tmpValue);
		instanceTable.put(Integer.toString(NOTSELECTABLE_VALUE), tmpValue);
		tmpValue = new TableColumnSelectionState("SELECTED",SELECTED_VALUE);
		instanceTable.put("SELECTED", tmpValue);
		instanceTable.put(Integer.toString(SELECTED_VALUE), tmpValue);
		tmpValue = new TableColumnSelectionState("NOTSELECTED",NOTSELECTED_VALUE);
		instanceTable.put("NOTSELECTED", tmpValue);
		instanceTable.put(Integer.toString(NOTSELECTED_VALUE), tmpValue);

		return instanceTable;
	}

	/**
	 * This has to precede the constant declarations, because those are filled from this table
	 * during class initialization, which runs static fields in source order.
	 */
	private static final Hashtable<String,TableColumnSelectionState> mInstanceTable = initTable();

	public static TableColumnSelectionState valueOf(String p_value)
	{
		if (null == p_value)
		{
			return null;
		}
		// Case folding lets "notSelected" find NOTSELECTED, while "2" passes through unchanged and
		// finds it too. A null input, or any other text such as "3", gives null.
		p_value = p_value.toUpperCase();
		return mInstanceTable.get(p_value);
	}

	// ----------------------------------------------------------------------------
	// NOTSELECTABLE
	// ----------------------------------------------------------------------------
	public static final TableColumnSelectionState NOTSELECTABLE =
			mInstanceTable.get("NOTSELECTABLE");
	
	// ----------------------------------------------------------------------------
	// SELECTED
	// ----------------------------------------------------------------------------
	public static final TableColumnSelectionState SELECTED =
			mInstanceTable.get("SELECTED");
	
	// ----------------------------------------------------------------------------
	// NOTSELECTED
	// ----------------------------------------------------------------------------
	public static final TableColumnSelectionState NOTSELECTED =
			mInstanceTable.get("NOTSELECTED");
	
	// ----------------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------------
	private TableColumnSelectionState(String p_label,int p_value)
	{
		mIntValue = p_value;
		mStringValue = p_label;
	}

	// ----------------------------------------------------------------------------
	// Convertable
	// ----------------------------------------------------------------------------
	public int intValue()
    {
		// Gives the code assigned by the constructor, 0 to 2; the -1 start value is never visible
		// on a constructed instance.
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
		// Compares only the code, so NOTSELECTABLE.equals(0) is true.
		return (mIntValue == p_value);
	}
	
	// ----------------------------------------------------------------------------
	// Convertable
	// ----------------------------------------------------------------------------
	public boolean equals(String p_value)
	{
		// The label comparison ignores case and returns false for null. As an overload it leaves
		// Object.equals as identity, which still matches instances obtained from valueOf.
		return mStringValue.equalsIgnoreCase(p_value);
	}
	
  public String toString() {
    return stringValue();
  }
}
