/*
 * Maps the five horizontal alignments of a grid cell between labels and int codes, keeping one
 * shared instance per alignment. initTable builds a lookup holding each instance under both its
 * label and its code, the public constants are read from that table, and valueOf resolves text
 * such as "center" or "2" to the same object, so a constant and a valueOf result for the same
 * alignment are identical.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Flat enum class of values of the type: GridCellHAlign.
 */
public class GridCellHAlign implements Convertable
{
	public static final int LEADING_VALUE = 0;
	public static final int TRAILING_VALUE = 1;
	public static final int CENTER_VALUE = 2;
	public static final int FORCEDLEFT_VALUE = 3;
	public static final int FORCEDRIGHT_VALUE = 4;

	/**
	 * This has to come before the constants, because static fields initialise in textual order;
	 * moved below them, all five constants would be null.
	 */
	private static final Hashtable<String, GridCellHAlign> mInstanceTable = initTable();
	public static final GridCellHAlign LEADING = mInstanceTable.get("LEADING");
	public static final GridCellHAlign TRAILING = mInstanceTable.get("TRAILING");
	public static final GridCellHAlign CENTER = mInstanceTable.get("CENTER");
	public static final GridCellHAlign FORCEDLEFT = mInstanceTable.get("FORCEDLEFT");
	public static final GridCellHAlign FORCEDRIGHT = mInstanceTable.get("FORCEDRIGHT");

	private int mIntValue = -1;
	private String mStringValue = null;

	private GridCellHAlign(String label, int value) {
		mIntValue = value;
		mStringValue = label;
	}

	public static Hashtable<String, GridCellHAlign> initTable(){
		// Capacity 10 is two keys for each of the five values.
		Hashtable<String, GridCellHAlign> instanceTable = new Hashtable<String, GridCellHAlign>(10);
		GridCellHAlign tmpValue = new GridCellHAlign("LEADING",LEADING_VALUE);
		instanceTable.put(tmpValue.stringValue(), tmpValue);
		instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

		tmpValue = new GridCellHAlign("TRAILING",TRAILING_VALUE);
		instanceTable.put(tmpValue.stringValue(), tmpValue);
		instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

		tmpValue = new GridCellHAlign("CENTER",CENTER_VALUE);
		instanceTable.put(tmpValue.stringValue(), tmpValue);
		instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

		tmpValue = new GridCellHAlign("FORCEDLEFT",FORCEDLEFT_VALUE);
		instanceTable.put(tmpValue.stringValue(), tmpValue);
		// The key "3" resolves to FORCEDLEFT, so numeric codes parse through the same table.
		instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

		tmpValue = new GridCellHAlign("FORCEDRIGHT",FORCEDRIGHT_VALUE);
		instanceTable.put(tmpValue.stringValue(), tmpValue);
		instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

		return instanceTable;
	}

	public static GridCellHAlign valueOf(String label){
		if(label == null){
			return null;
		}
		// Uppercasing lets "forcedLeft" match "FORCEDLEFT"; an unknown label or an out-of-range
		// code such as "5" gives null.
		label = label.toUpperCase();
		return mInstanceTable.get(label);
	}

	public int intValue(){
		return mIntValue;
	}

	public String stringValue() {
		return mStringValue;
	}

	/**
	 * This overload handles int codes, so CENTER.equals(2) is true; it does not override
	 * Object.equals.
	 */
	public boolean equals(int value) {
		return (mIntValue == value);
	}

	public boolean equals(String value) {
		return mStringValue.equalsIgnoreCase(value);
	}

	public String toString() {
		return stringValue();
	}

}
