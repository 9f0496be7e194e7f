package com.sap.platin.wdp.api.Core;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * The available visibility.
 * @platin
 */
public class Visibility implements Convertable
{
	/**
	 * The integer value of 
	 * <code>BLANK</code>.
	 * @platin
	 */
	public static final int BLANK_VALUE     = 0;
	
		/**
	 * The integer value of 
	 * <code>NONE</code>.
	 * @platin
	 */
	public static final int NONE_VALUE     = 1;
	
		/**
	 * The integer value of 
	 * <code>VISIBLE</code>.
	 * @platin
	 */
	public static final int VISIBLE_VALUE     = 2;
	
		/**
	 * The integer value of 
	 * <code>NOTYET</code>.
	 * @platin
	 */
	public static final int NOTYET_VALUE     = 3;
	
		/**
	 * The integer value of 
	 * <code>ALWAYS</code>.
	 * @platin
	 */
	public static final int ALWAYS_VALUE     = 4;
	
	/**
	 * The instance-table.
	 */
	private static final Hashtable<String, Visibility> mInstanceTable = initTable();

	/**
	 * Visibility<code>BLANK</code>:
	 * 
	 * 
	 * @platin
	 */
	public static final Visibility BLANK = mInstanceTable.get("BLANK");
	
		/**
	 * Visibility<code>NONE</code>:
	 * 
	 * Invisible.
	 * @platin
	 */
	public static final Visibility NONE = mInstanceTable.get("NONE");
	
		/**
	 * Visibility<code>VISIBLE</code>:
	 * 
	 * Visible.
	 * @platin
	 */
	public static final Visibility VISIBLE = mInstanceTable.get("VISIBLE");
	
		/**
	 * Visibility<code>NOTYET</code>:
	 * 
	 * Visible when in display mode or on first factsheet view.
	 * @platin
	 */
	public static final Visibility NOTYET = mInstanceTable.get("NOTYET");
	
		/**
	 * Visibility<code>ALWAYS</code>:
	 * 
	 * Always visible.
	 * @platin
	 */
	public static final Visibility ALWAYS = mInstanceTable.get("ALWAYS");
	
	
	/**
	 * The constructor.
	 * @param label     The string representation.
	 * @param value     The int representation.
	 * @platin
	 */
	private Visibility (String label, int value)
	{
		// Both representations are fixed once constructed, and only initTable creates instances.
		mIntValue = value;
		mStringValue = label;
	}

	/**
	 * Initializes the mInstanceTable table.
	 * @return the hash table.
	 */
	public static Hashtable<String, Visibility> initTable()
	{
		Visibility tmpValue;
	  	// Five values are each stored under two keys, giving ten entries. For example, NOTYET is
	  	// found under both "NOTYET" and "3".
	  	Hashtable<String, Visibility> instanceTable = new Hashtable<String, Visibility> (10);
	  	
			  // BLANK takes int value 0, so the key "0" maps to BLANK and not to NONE, which is 1
			  // here. This differs from ValueHelpDesign, where 0 is NONE.
			  tmpValue = new Visibility("BLANK", BLANK_VALUE);
	  instanceTable.put("BLANK", tmpValue);
	  instanceTable.put(Integer.toString(tmpValue.intValue()), tmpValue); 

			  tmpValue = new Visibility("NONE", NONE_VALUE);
	  instanceTable.put("NONE", tmpValue);
	  instanceTable.put(Integer.toString(tmpValue.intValue()), tmpValue); 

			  tmpValue = new Visibility("VISIBLE", VISIBLE_VALUE);
	  instanceTable.put("VISIBLE", tmpValue);
	  instanceTable.put(Integer.toString(tmpValue.intValue()), tmpValue); 

			  tmpValue = new Visibility("NOTYET", NOTYET_VALUE);
	  instanceTable.put("NOTYET", tmpValue);
	  instanceTable.put(Integer.toString(tmpValue.intValue()), tmpValue); 

			  tmpValue = new Visibility("ALWAYS", ALWAYS_VALUE);
	  instanceTable.put("ALWAYS", tmpValue);
	  instanceTable.put(Integer.toString(tmpValue.intValue()), tmpValue); 

	  
	  
	  return instanceTable;
	}

	/**
	 * Returns the specified Visibility representation.
	 * @param v  a containing string representation.
	 * @return v as parsed Visibility.
	 * @platin
	 */
	public static Visibility valueOf(String v) {
		if (v == null)
		{
			return null;
		}
		// Lookup ignores case for labels, and numeric strings resolve by int value. Anything else,
		// including the empty string, yields null.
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
	 * The int representation.
	 */
	private int mIntValue = -1;
	
	/** The string representation. */
	private String mStringValue = null;
	
	/**
	 * Returns the string representation of this instance.
	 * @return the string representation of this instance.
	 * @platin
	 */
	public String toString() { return stringValue(); }
}
