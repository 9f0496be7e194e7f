/*
 * Names two compatibility settings, AUTO with code 0 and NW04PLUS with code 1, as shared
 * instances. valueOf resolves a label in any case, or a code as decimal text, through the static
 * table that initTable fills. The public constants are taken from that same table, so lookups and
 * constants refer to the same objects.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * express incompatibilities with first WD4J tables
 */
public class TableCompatibilityMode implements Convertable
{
	public static final int AUTO_VALUE = 0;

	public static final int NW04PLUS_VALUE = 1;

	private int mIntValue = -1;

	private String mStringValue = null;

	// ----------------------------------------------------------------------------
	// Map of the different int String pairs
	// ----------------------------------------------------------------------------
	public static Hashtable<String,TableCompatibilityMode> initTable()
	{
		// Capacity 4 covers two instances, each registered under its label and its code string.
		Hashtable<String,TableCompatibilityMode> instanceTable = new Hashtable<String,TableCompatibilityMode>(4);
		TableCompatibilityMode tmpValue = null;
		tmpValue = new TableCompatibilityMode("AUTO",AUTO_VALUE);
		instanceTable.put("AUTO", tmpValue);
		instanceTable.put(Integer.toString(AUTO_VALUE), tmpValue);
		tmpValue = new TableCompatibilityMode("NW04PLUS",NW04PLUS_VALUE);
		instanceTable.put("NW04PLUS", tmpValue);
		instanceTable.put(Integer.toString(NW04PLUS_VALUE), tmpValue);

		return instanceTable;
	}

	/**
	 * This must stay above AUTO and NW04PLUS, which read it while static fields initialize in
	 * order.
	 */
	private static final Hashtable<String,TableCompatibilityMode> mInstanceTable = initTable();

	public static TableCompatibilityMode valueOf(String p_value)
	{
		if (null == p_value)
		{
			return null;
		}
		// Upper-casing means "nw04plus" finds NW04PLUS, and the digits in that label are
		// unaffected. "0" gives AUTO, while "2" gives null, as does a null input.
		p_value = p_value.toUpperCase();
		return mInstanceTable.get(p_value);
	}

	// ----------------------------------------------------------------------------
	// AUTO
	// ----------------------------------------------------------------------------
	public static final TableCompatibilityMode AUTO =
			mInstanceTable.get("AUTO");
	
	// ----------------------------------------------------------------------------
	// NW04PLUS
	// ----------------------------------------------------------------------------
	public static final TableCompatibilityMode NW04PLUS =
			mInstanceTable.get("NW04PLUS");
	
	// ----------------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------------
	private TableCompatibilityMode(String p_label,int p_value)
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
		// Matches on the code alone, so NW04PLUS.equals(1) is true.
		return (mIntValue == p_value);
	}
	
	// ----------------------------------------------------------------------------
	// Convertable
	// ----------------------------------------------------------------------------
	public boolean equals(String p_value)
	{
		// Ignores case and returns false for null; this overload leaves Object.equals comparing
		// identity.
		return mStringValue.equalsIgnoreCase(p_value);
	}
	
  public String toString() {
    return stringValue();
  }
}
