/*
 * Enumerates the eight horizontal alignments a table column can use, as shared instances pairing a
 * label with an int code from 0 to 7. TableColumnBase.setWdpHAlign stores one of these as the
 * column's hAlign property, and getWdpHAlign falls back to valueOf("AUTO") when none is set. The
 * private constructor is called only from initTable. Its static table is both the lookup source
 * for valueOf and the source of the public constants, so a constant and a valueOf result for the
 * same value are one object.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Horizontal alignment of the cells of a column. Possible values are:
 *    <ul> <li>auto</li>
 *  <li>center</li>
 *  <li>left</li>
 *  <li>right</li>
 *  <li>forcedLeft</li>
 *  <li>endOfLine</li>
 *  <li>forcedRight</li>
 *  <li>beginOfLine</li>
 *  </ul>
 * <P>
 */
public class TableColumnHAlign implements Convertable
{
	/**
	 * Codes start at 0 here, so AUTO has the value 0 and valueOf("0") returns AUTO; the codes run
	 * consecutively up to BEGINOFLINE at 7.
	 */
	public static final int AUTO_VALUE = 0;

	public static final int CENTER_VALUE = 1;

	public static final int LEFT_VALUE = 2;

	public static final int RIGHT_VALUE = 3;

	public static final int FORCEDLEFT_VALUE = 4;

	public static final int ENDOFLINE_VALUE = 5;

	public static final int FORCEDRIGHT_VALUE = 6;

	public static final int BEGINOFLINE_VALUE = 7;

	/**
	 * Holds the code passed to the constructor; the -1 start value is replaced in every instance,
	 * since the constructor always assigns it.
	 */
	private int mIntValue = -1;

	private String mStringValue = null;

	// ----------------------------------------------------------------------------
	// Map of the different int String pairs
	// ----------------------------------------------------------------------------
	public static Hashtable<String,TableColumnHAlign> initTable()
	{
		// Capacity 16 matches eight instances times two keys: the label and the code as decimal
		// text.
		Hashtable<String,TableColumnHAlign> instanceTable = new Hashtable<String,TableColumnHAlign>(16);
		TableColumnHAlign tmpValue = null;
		tmpValue = new TableColumnHAlign("AUTO",AUTO_VALUE);
		instanceTable.put("AUTO", tmpValue);
		// The second key for the same instance lets callers look up by number text, as in
		// valueOf("4") giving FORCEDLEFT; the table ends up with 16 entries but only eight
		// distinct objects.
		instanceTable.put(Integer.toString(AUTO_VALUE), tmpValue);
		tmpValue = new TableColumnHAlign("CENTER",CENTER_VALUE);
		instanceTable.put("CENTER", tmpValue);
		instanceTable.put(Integer.toString(CENTER_VALUE), tmpValue);
		tmpValue = new TableColumnHAlign("LEFT",LEFT_VALUE);
		instanceTable.put("LEFT", tmpValue);
		instanceTable.put(Integer.toString(LEFT_VALUE), tmpValue);
		tmpValue = new TableColumnHAlign("RIGHT",RIGHT_VALUE);
		instanceTable.put("RIGHT", tmpValue);
		instanceTable.put(Integer.toString(RIGHT_VALUE), tmpValue);
		tmpValue = new TableColumnHAlign("FORCEDLEFT",FORCEDLEFT_VALUE);
		instanceTable.put("FORCEDLEFT", tmpValue);
		instanceTable.put(Integer.toString(FORCEDLEFT_VALUE), tmpValue);
		tmpValue = new TableColumnHAlign("ENDOFLINE",ENDOFLINE_VALUE);
		instanceTable.put("ENDOFLINE", tmpValue);
		instanceTable.put(Integer.toString(ENDOFLINE_VALUE), tmpValue);
		tmpValue = new TableColumnHAlign("FORCEDRIGHT",FORCEDRIGHT_VALUE);
		instanceTable.put("FORCEDRIGHT", tmpValue);
		instanceTable.put(Integer.toString(FORCEDRIGHT_VALUE), tmpValue);
		tmpValue = new TableColumnHAlign("BEGINOFLINE",BEGINOFLINE_VALUE);
		instanceTable.put("BEGINOFLINE", tmpValue);
		instanceTable.put(Integer.toString(BEGINOFLINE_VALUE), tmpValue);

		return instanceTable;
	}

	/**
	 * This is declared ahead of the constants because static initializers run top to bottom; the
	 * constants read from this table, so moving it below them would leave them null.
	 */
	private static final Hashtable<String,TableColumnHAlign> mInstanceTable = initTable();

	/**
	 * Returns null both for a null argument and for any string that is neither a label nor a code
	 * string, such as "middle" or "8". A caller that needs a value therefore has to supply its own
	 * default, as getWdpHAlign does with AUTO.
	 */
	public static TableColumnHAlign valueOf(String p_value)
	{
		if (null == p_value)
		{
			return null;
		}
		// Upper-casing lets mixed-case names such as "forcedLeft" or "beginOfLine", as written in
		// the class description, match the FORCEDLEFT and BEGINOFLINE keys.
		p_value = p_value.toUpperCase();
		return mInstanceTable.get(p_value);
	}

	// ----------------------------------------------------------------------------
	// AUTO
	// ----------------------------------------------------------------------------
	public static final TableColumnHAlign AUTO =
			mInstanceTable.get("AUTO");
	
	// ----------------------------------------------------------------------------
	// CENTER
	// ----------------------------------------------------------------------------
	public static final TableColumnHAlign CENTER =
			mInstanceTable.get("CENTER");
	
	// ----------------------------------------------------------------------------
	// LEFT
	// ----------------------------------------------------------------------------
	public static final TableColumnHAlign LEFT =
			mInstanceTable.get("LEFT");
	
	// ----------------------------------------------------------------------------
	// RIGHT
	// ----------------------------------------------------------------------------
	public static final TableColumnHAlign RIGHT =
			mInstanceTable.get("RIGHT");
	
	// ----------------------------------------------------------------------------
	// FORCEDLEFT
	// ----------------------------------------------------------------------------
	public static final TableColumnHAlign FORCEDLEFT =
			mInstanceTable.get("FORCEDLEFT");
	
	// ----------------------------------------------------------------------------
	// ENDOFLINE
	// ----------------------------------------------------------------------------
	public static final TableColumnHAlign ENDOFLINE =
			mInstanceTable.get("ENDOFLINE");
	
	// ----------------------------------------------------------------------------
	// FORCEDRIGHT
	// ----------------------------------------------------------------------------
	public static final TableColumnHAlign FORCEDRIGHT =
			mInstanceTable.get("FORCEDRIGHT");
	
	// ----------------------------------------------------------------------------
	// BEGINOFLINE
	// ----------------------------------------------------------------------------
	public static final TableColumnHAlign BEGINOFLINE =
			mInstanceTable.get("BEGINOFLINE");
	
	// ----------------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------------
	private TableColumnHAlign(String p_label,int p_value)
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
		// Matches on the code only, so equals(2) is true for LEFT and false for every other
		// alignment.
		return (mIntValue == p_value);
	}
	
	// ----------------------------------------------------------------------------
	// Convertable
	// ----------------------------------------------------------------------------
	public boolean equals(String p_value)
	{
		// Ignores case, so equals("endOfLine") is true for ENDOFLINE, and a null argument yields
		// false. These overloads take an int or a String, so Object.equals is not overridden and
		// still compares identity.
		return mStringValue.equalsIgnoreCase(p_value);
	}
	
  /**
   * Returns the upper-case label, such as CENTER, which valueOf accepts back to give the same
   * instance.
   */
  public String toString() {
    return stringValue();
  }
}
