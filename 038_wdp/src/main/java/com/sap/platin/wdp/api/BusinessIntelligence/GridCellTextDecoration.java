/*
 * Provides four text-decoration values as shared singleton instances, each reachable by its label
 * or by its number written as a string. initTable builds every instance once during class
 * initialization, and the public constants are then read back from that table, so valueOf and the
 * constants return the same objects.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Type-safe enum pattern
 */
public class GridCellTextDecoration implements Convertable {


    /**
     * Each number matches the value given to the same label in initTable.
     */
    public static final int NORMAL_VALUE = 0;
    public static final int OVERLINE_VALUE = 1;
    public static final int LINETHROUGH_VALUE = 2;
    public static final int UNDERLINE_VALUE = 3;

    // table must be declared before use

    private static final Hashtable<String, GridCellTextDecoration> mInstanceTable = initTable();

    public static final GridCellTextDecoration NORMAL = mInstanceTable.get("NORMAL");
    public static final GridCellTextDecoration OVERLINE = mInstanceTable.get("OVERLINE");
    public static final GridCellTextDecoration LINETHROUGH = mInstanceTable.get("LINETHROUGH");
    public static final GridCellTextDecoration UNDERLINE = mInstanceTable.get("UNDERLINE");
	private int mIntValue = -1;
	private String mStringValue = null;

	private GridCellTextDecoration(String label,int value) {
		mIntValue = value;
		mStringValue = label;
	}

	/**
	 * Each instance goes in under two keys, the label and the digit string, so eight entries hold
	 * four instances; calling this again creates new instances not shared with the constants.
	 */
	public static Hashtable<String,GridCellTextDecoration> initTable() {
        Hashtable<String,GridCellTextDecoration> instanceTable = new Hashtable<String,GridCellTextDecoration>(8);
		GridCellTextDecoration tmpValue = new GridCellTextDecoration("NORMAL", 0);
		instanceTable.put("NORMAL", tmpValue);
		instanceTable.put("0", tmpValue);
		tmpValue = new GridCellTextDecoration("OVERLINE", 1);
		instanceTable.put("OVERLINE", tmpValue);
		instanceTable.put("1", tmpValue);
		tmpValue = new GridCellTextDecoration("LINETHROUGH", 2);
		instanceTable.put("LINETHROUGH", tmpValue);
		instanceTable.put("2", tmpValue);
		tmpValue = new GridCellTextDecoration("UNDERLINE", 3);
		instanceTable.put("UNDERLINE", tmpValue);
		instanceTable.put("3", tmpValue);

		return instanceTable;
	}

	/**
	 * Convertable interface
	 */

	public static GridCellTextDecoration valueOf(String label) {
		// An unknown label also yields null, since the table has no such key.
		if(label == null) {
			return null;
		}
		// Upper-casing lets "underline" resolve; digit keys are unaffected, so "3" also gives
		// UNDERLINE.
		label = label.toUpperCase();
		return mInstanceTable.get(label);
	}

	public int intValue() {
		return mIntValue;
	}

	public String stringValue() {
		return mStringValue;
	}

	/**
	 * compares integer value with enum
	 * @param i value to compare against
	 * @return true if they are equal, false otherwise
	 */
	public boolean equals(int i) {
		return mIntValue==i;
	}

	/**
	 * Overloads rather than overrides equals(Object); a null argument gives false.
	 */
	public boolean equals(String s) {
		return mStringValue.equalsIgnoreCase(s);
	}


	@Override
	public String toString() {
        return stringValue();
	}
}
